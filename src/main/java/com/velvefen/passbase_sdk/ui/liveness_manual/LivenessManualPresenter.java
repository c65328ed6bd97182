/*
 * Presenter contract for manual liveness that accepts a FaceDetectUi and adds calls to start, stop
 * and reset face detection.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual;

import com.velvefen.passbase_sdk.ui.mvp.PresenterContract;
import com.velvefen.passbase_sdk.ui.liveness_manual.face_detect.FaceDetectUi;

public interface LivenessManualPresenter extends PresenterContract {
    void resetFaceDetection();
    void setFaceDetector(FaceDetectUi faceDetectView);
    void startFaceDetection();
    void stopFaceDetection();
}
