/*
 * Small network helpers: isHttpSuccessCode accepts only 200 through 299, and a null code gives
 * false. isNetworkAvailable reports whether the connectivity service has an active network, and
 * sends a warning through the SDK log manager when there is none.
 */
package com.velvefen.passbase_sdk.util

import android.content.Context
import android.net.ConnectivityManager
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.analytics.LogLevel

object NetworkUtils {
    
    internal fun isHttpSuccessCode(code: Int?): Boolean {
        return code in 200..299
    }


    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null) {
            SdkConfig.graph.getLogManager().sendMessage("No internet connection for ${context::class.java.simpleName}", LogLevel.WARNING)
        }
        return networkInfo != null
    }
}
