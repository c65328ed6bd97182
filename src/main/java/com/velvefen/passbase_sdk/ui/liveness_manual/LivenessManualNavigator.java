package com.velvefen.passbase_sdk.ui.liveness_manual;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Controls camera, recording and result handling for the manual liveness step.
 */
public interface LivenessManualNavigator {
    void attachActivity(androidx.appcompat.app.AppCompatActivity activity);
    void close();
    void setCameraEnabled(boolean enabled);
    void setRecordingEnabled(boolean enabled);
    void setResultCallback(Function1<? super Boolean, Unit> callback);
    /**
     * Reports the verification outcome; success is a nullable Boolean and shouldRetry asks for
     * another attempt.
     */
    void setVerificationResult(Boolean success, boolean shouldRetry);
}
