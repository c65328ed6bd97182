/*
 * Face verification status values: pending, verifying, complete, error, no face.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect;

public enum VerificationStatus {
    PENDING,
    VERIFY,
    COMPLETE,
    ERROR,
    NO_FACE
}
