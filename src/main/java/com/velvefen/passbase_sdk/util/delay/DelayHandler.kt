package com.velvefen.passbase_sdk.util.delay

/**
 * Runs actions on the main thread after a delay (ms). delay() waits until the given time has
 * passed since markTime(), so a screen shows for at least that long.
 */
interface DelayHandler {
    /**
     * delay defaults to 0, so the action runs on the next pass of the main loop.
     */
    fun postDelayed(delay: Long = 0L, action: () -> Unit)
    fun schedule(delay: Long, action: () -> Unit)
    fun markTime()
    fun delay(minimum: Long, action: () -> Unit)
}
