package com.velvefen.passbase_sdk.util.vibration

/**
 * Short haptic feedback for taps: one pulse, or two for a refused tap.
 */
interface VibrationController {
    fun vibrate()
    fun doubleVibrate()
}
