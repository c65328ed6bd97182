/*
 * Builds a face-verification challenge from optional validation settings, yielding null when the
 * settings are absent, fail their own validity check or name an unknown distance.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect

import com.velvefen.passbase_sdk.model.ValidationSettings

/**
 * @property distance Face distance.
 * @property timeout In milliseconds.
 * @property validDuration In milliseconds.
 */
data class FVChallenge(
        val distance: FaceVerifyDistance,
        val timeout: Long,
        val validDuration: Long,
        val id: String = ""
) {

    companion object Factory {

        /**
         * A null challengeId gives the challenge an empty id, and a settings timeout of 5 becomes
         * 5000 ms.
         */
        fun create(
                settings: ValidationSettings?,
                challengeId: String?
        ): FVChallenge? {
            settings ?: return null

            if (settings.isValid().not()) {
                return null
            }

            // Matching is exact and case-sensitive, so any other spelling, such as "Far", returns
            // null.
            val distance = when (settings.distance) {
                "initial" -> FaceVerifyDistance.INITIAL
                "close" -> FaceVerifyDistance.CLOSE
                "far" -> FaceVerifyDistance.FAR
                else -> null
            } ?: return null

            // Settings carry seconds; the challenge stores milliseconds.
            return FVChallenge(
                    distance,
                    settings.timeout!!.times(1000L),
                    settings.validationDuration!!.times(1000).toLong(),
                    challengeId ?: "",
            )
        }
    }
}
