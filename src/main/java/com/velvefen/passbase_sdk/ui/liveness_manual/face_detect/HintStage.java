/*
 * Hint stages: initialization, pending distance, offset or no-face hints, validation, two success
 * stages, none.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect;

public enum HintStage {
    Initialization,
    PendingTooClose,
    PendingTooFar,
    PendingOffLeft,
    PendingOffRight,
    PendingOffUp,
    PendingOffDown,
    PendingNoFace,
    Validation,
    ValidatedSuccessFirst,
    ValidatedSuccessLast,

    None
}
