/*
 * Contract for a face detection UI. It receives preview and frame sizes, ML Kit face results and
 * selfie settings, and it can be stopped, reset or shown an error. It also takes no-argument
 * callbacks for no-face timeout, face verified, record start and stop, timeout and total timeout.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect;

import com.velvefen.passbase_sdk.model.SelfieSettings;
import com.velvefen.passbase_sdk.model.ValidationSettings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FaceDetectUi {
    void setPreviewSize(int width, int height);
    void setFrameSize(int width, int height);
    void setRuntimeData(List<? extends com.google.mlkit.vision.face.Face> runtimeData);
    void setSelfieSettings(SelfieSettings settings);
    void stop();
    void reset();
    void showError(ValidationSettings validationSettings, String message);
    void setOnNoFaceTimeout(Function0<Unit> callback);
    void setOnFaceVerify(Function0<Unit> callback);
    void setStartRecordCallback(Function0<Unit> callback);
    void setStopRecordCallback(Function0<Unit> callback);
    void setOnTimeout(Function0<Unit> callback);
    void setOnTotalTimeout(Function0<Unit> callback);
}
