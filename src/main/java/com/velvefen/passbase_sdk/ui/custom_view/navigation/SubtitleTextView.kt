/*
 * Subtitle text view that takes its typeface from the SDK's API customization for the SUBTITLE
 * style, read once in whichever of the three constructors runs. Without a configured typeface it
 * uses the normal default face. All three constructors repeat the same lookup, so a change to the
 * fallback has to be made in each one.
 */
package com.velvefen.passbase_sdk.ui.custom_view.navigation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.TextStyle

/**
 * Internal subtitle text view to apply defined text styles
 */
internal class SubtitleTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        val typeface = SdkConfig.getApiCustomization().getTypeface(TextStyle.SUBTITLE)
        if (typeface == null) {
            setTypeface(null, Typeface.NORMAL)
        } else {
            setTypeface(typeface)
        }
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        val typeface = SdkConfig.getApiCustomization().getTypeface(TextStyle.SUBTITLE)
        if (typeface == null) {
            setTypeface(null, Typeface.NORMAL)
        } else {
            setTypeface(typeface)
        }
    }

    /**
     * Used when inflating with a default style attribute; the typeface set afterwards overrides
     * any font that style supplies.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val typeface = SdkConfig.getApiCustomization().getTypeface(TextStyle.SUBTITLE)
        if (typeface == null) {
            setTypeface(null, Typeface.NORMAL)
        } else {
            setTypeface(typeface)
        }
    }
}
