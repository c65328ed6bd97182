/*
 * Distance categories for face verification: initial, close or far.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect;

public enum FaceVerifyDistance {
    INITIAL,
    CLOSE,
    FAR
}
