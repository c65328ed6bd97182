package com.velvefen.passbase_sdk.model

import android.graphics.Typeface

/**
 * A font from the project's customization: where to download it, the file name to keep it under
 * and the text style it is for; typeface is set once the download finished.
 */
data class FontAsset(
    val fileName: String?,
    val url: String?,
    val textStyle: TextStyle,
    var typeface: Typeface? = null
)
