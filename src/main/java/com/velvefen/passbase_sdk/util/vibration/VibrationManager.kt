package com.velvefen.passbase_sdk.util.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Vibrator-backed feedback; devices without a vibrator stay silent.
 */
internal class VibrationManager private constructor(context: Context) : VibrationController {

    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    override fun vibrate() = pulse(longArrayOf(0, 40))

    /**
     * The pattern alternates off and on times in ms: wait 0, buzz 40, pause 80, buzz 40, 160 ms in
     * all.
     */
    override fun doubleVibrate() = pulse(longArrayOf(0, 40, 80, 40))

    @Suppress("DEPRECATION")
    private fun pulse(pattern: LongArray) {
        val vibrator = vibrator?.takeIf { it.hasVibrator() } ?: return
        // -1 plays the pattern once. From API 26 the pattern goes through VibrationEffect.
        if (Build.VERSION.SDK_INT >= 26) vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        else vibrator.vibrate(pattern, -1)
    }

    companion object Factory {
        fun create(context: Context): VibrationManager = VibrationManager(context)
    }
}
