package com.velvefen.passbase_sdk.model

/**
 * Timing (ms) of the selfie challenges and, per face distance, where the face circle is
 * (centre and radius as fractions of the preview) and how far the face may stray from it.
 */
data class SelfieSettings(
    val timeout: Long,
    val errorDelay: Long,
    val firstChallengeDelay: Long,
    val challengeDelay: Long,
    val initial: Target,
    val far: Target,
    val close: Target
) {
    /**
     * One shape serves the initial, far and close positions. Centre and radius are fractions of
     * the preview, and the tolerances bound how far the face may stray from them.
     */
    data class Target(
        val positionTolerance: Double,
        val sizeTolerance: Double,
        val centerX: Double,
        val centerY: Double,
        val radius: Double
    )
}
