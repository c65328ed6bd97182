package com.velvefen.passbase_sdk.log

import android.util.Log

/**
 * All SDK debug output shares the PassbaseSdk tag, so it can be filtered as one.
 */
internal fun logDebug(message: String) {
    Log.d("PassbaseSdk", message)
}
