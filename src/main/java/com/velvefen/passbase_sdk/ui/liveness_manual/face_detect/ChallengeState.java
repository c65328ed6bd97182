package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect;

/**
 * States of the face detection flow.
 */
public enum ChallengeState {
    /**
     * NONE precedes INIT; TIME_OUT ends the flow without success.
     */
    NONE,
    INIT,
    DETECT_PENDING,
    FACE_VALIDATING,
    SUCCESSFUL,
    TIME_OUT
}
