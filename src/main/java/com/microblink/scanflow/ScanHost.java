package com.microblink.scanflow;

import android.app.Activity;
import android.view.ViewGroup;

import com.microblink.ui.overlay.scanflow.DialogInfo;
import com.microblink.ui.overlay.torch.TorchController;
import com.microblink.view.recognition.RecognizerRunnerView;

/**
 * Interface for interaction with Scan flow
 */
public interface ScanHost {

    /**
     * Host callbacks driven by the flow; the dialog-content methods getDialogInfo(), getStageDialog() and getFinishDialog() supply what
     * the flow shows in its alert dialog.
     */
    void setDetectionStatus(DetectionStatus status);

    /**
     * pauseScan, stopScan and restartScan are separate calls; the flow, not the host, decides
     * which one a stage needs.
     */
    void pauseScan();

    void setHelpVisible(boolean visible);

    void stopScan();

    void setSoundEnabled(boolean enabled);

    void restartScan();

    void prepareNextSide();

    void finishScan();

    void setAnimationActive(boolean active);

    /**
     * Turns detection on or off, while setDetectionStatus reports what detection found in a frame.
     */
    void setDetectionEnabled(boolean enable);

    ViewGroup createOverlayView(Activity ac, RecognizerRunnerView runnerView);

    TorchController createDetectionController(RecognizerRunnerView runnerView);

    void resetProgress();

    void onError(HostErrorReason errorReason);

    DialogInfo getDialogInfo();

    DialogInfo getStageDialog();

    DialogInfo getFinishDialog();

    /**
     * Delay in ms before a result is delivered.
     */
    long getSideTimeout();
    
    /**
     * Detection status of a frame, which the flow hands to the host.
     */
    enum DetectionStatus {
        /**
         * A frame either has a document or does not; there is no third state.
         */
        DOCUMENT_DETECTED, NO_DOCUMENT
    }

}
