package com.velvefen.passbase_sdk.ui.liveness_manual;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Controls the re-auth flag, the upload screen and result handling for the manual liveness step.
 */
public interface LivenessManualNavigator {
    void attachActivity(androidx.appcompat.app.AppCompatActivity activity);
    void close();
    void setReAuthEnabled(boolean enabled);
    void setUploading(boolean uploading);
    void setResultCallback(Function1<? super Boolean, Unit> callback);
    /**
     * Reports the verification outcome; success is a nullable Boolean and shouldRetry asks for
     * another attempt.
     */
    void setVerificationResult(Boolean success, boolean shouldRetry);
}
