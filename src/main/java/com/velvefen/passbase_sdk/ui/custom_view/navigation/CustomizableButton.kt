/*
 * Applies the SDK's configured button typeface when the button is inflated from a layout; when no
 * button typeface is configured, it falls back to a bold version of the default face.
 */
package com.velvefen.passbase_sdk.ui.custom_view.navigation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.TextStyle

/**
 * Internal button view to apply defined button styles
 */
internal class CustomizableButton : AppCompatButton {
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        val typeface = SdkConfig.getApiCustomization().getTypeface(TextStyle.BUTTON)
        if (typeface == null) {
            // Passing null with BOLD asks the platform for a bold default typeface.
            setTypeface(null, Typeface.BOLD)
        } else {
            setTypeface(typeface)
        }
    }
}
