package com.velvefen.passbase_sdk.model

import android.os.Handler
import android.os.Looper

/**
 * Reports an upload percentage that climbs from 0 towards 99 while the upload overlay is shown.
 */
class UploadProgressTracker(private val stepMs: Long = 100L) {
    /**
     * Bound to the main looper, so onProgress always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each call starts its own loop with its own counter, and nothing here stops or cancels a
     * running one.
     */
    fun start(onProgress: (Int) -> Unit) {
        var percent = 0
        handler.post(object : Runnable {
            override fun run() {
                onProgress(percent)
                // The check uses the value before the increment, so 99 is still reported before
                // the loop stops. That makes 100 calls, 0 to 99, spread over about 9.9 s at the
                // default 100 ms.
                if (percent++ < 99) handler.postDelayed(this, stepMs)
            }
        })
    }
}
