package com.pelleza.internal

import android.util.Log

/**
 * Writes the SDK's log lines to the Android log.
 */
class Logger {
    fun log(message: String) {
        Log.i(Logging.TAG, message)
    }
}

object Logging {
    const val TAG = "Link"
    val logger = Logger()

    fun log(priority: Int, throwable: Throwable, message: String?) {
        // A null message logs as an empty line followed by the stack trace.
        Log.println(priority, TAG, (message ?: "") + "\n" + Log.getStackTraceString(throwable))
    }
}
