/*
 * Title text view that looks up the TITLE typeface from the SDK's API customization in each
 * constructor and applies it. When none is configured, it uses a bold default face instead. All
 * three constructors carry the same lookup, so changing the fallback means editing each of them.
 */
package com.velvefen.passbase_sdk.ui.custom_view.navigation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.TextStyle

/**
 * Internal title text view to apply defined text styles
 */
internal class TitleTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        val typeface = SdkConfig.getApiCustomization().getTypeface(TextStyle.TITLE)
        if (typeface == null) {
            // The bold fallback matches the button and differs from the subtitle's normal weight,
            // so titles still stand out when no custom font is set.
            setTypeface(null, Typeface.BOLD)
        } else {
            setTypeface(typeface)
        }
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        val typeface = SdkConfig.getApiCustomization().getTypeface(TextStyle.TITLE)
        if (typeface == null) {
            setTypeface(null, Typeface.BOLD)
        } else {
            setTypeface(typeface)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val typeface = SdkConfig.getApiCustomization().getTypeface(TextStyle.TITLE)
        if (typeface == null) {
            setTypeface(null, Typeface.BOLD)
        } else {
            setTypeface(typeface)
        }
    }
}
