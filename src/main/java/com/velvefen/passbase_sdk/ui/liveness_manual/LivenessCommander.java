/*
 * Queue lifecycle plus callbacks for video upload error, success and retry, challenge-start errors
 * with a nullable code, and failed verification.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual;

import com.velvefen.passbase_sdk.ui.common.queue.QueueLifecycle;

public interface LivenessCommander extends QueueLifecycle {
    void onUploadVideoError();
    void onUploadVideoSuccess(String json);
    void onStartChallengeError(Integer code);
    void onUploadVideoTryAgain();
    void onVerificationFailed();
}
