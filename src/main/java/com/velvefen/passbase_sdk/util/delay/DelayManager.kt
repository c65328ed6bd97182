package com.velvefen.passbase_sdk.util.delay

import android.os.Handler
import android.os.Looper

/**
 * Main-thread implementation of DelayHandler.
 */
class DelayManager : DelayHandler {

    private val handler = Handler(Looper.getMainLooper())
    private var markedTime = 0L

    override fun postDelayed(delay: Long, action: () -> Unit) {
        handler.postDelayed({ action() }, delay)
    }

    override fun schedule(delay: Long, action: () -> Unit) = postDelayed(delay, action)

    override fun markTime() {
        markedTime = System.currentTimeMillis()
    }

    /**
     * E.g. minimum 2000 with 1500 ms since markTime posts after 500 ms. Past the minimum it posts
     * at 0. Before any markTime, markedTime is 0, so the action runs at once.
     */
    override fun delay(minimum: Long, action: () -> Unit) =
        postDelayed((minimum - (System.currentTimeMillis() - markedTime)).coerceAtLeast(0L), action)

    companion object Factory {
        fun create(): DelayManager = DelayManager()
    }
}
