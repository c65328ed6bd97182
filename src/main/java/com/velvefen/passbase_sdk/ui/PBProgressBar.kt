/*
 * A progress bar whose drawable follows the SDK theme; under the WHITE theme it is also tinted
 * with the API main colour when one is set.
 */
package com.velvefen.passbase_sdk.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import com.velvefen.passbase_sdk.DrawableRes
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.Theme

class PBProgressBar @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet)
    : ProgressBar(context, attrs) {
    init {
        // The when covers WHITE and DARK, giving each theme its own progress drawable.
        progressDrawable = when (SdkConfig.theme) {
            Theme.WHITE -> getContext().getDrawable(DrawableRes.aic_progress_bar)
            Theme.DARK -> getContext().getDrawable(DrawableRes.aic_progress_bar_dark)
        }

        // The DARK theme keeps the drawable's own colours.
        if (SdkConfig.theme == Theme.WHITE) {
            SdkConfig.apiCustomization.mainColor?.let {
                progressTintList = ColorStateList.valueOf(it)
            }
        }
    }
}
