package com.microblink.scanflow;

import com.microblink.metadata.detection.DetectionCallback;
import com.microblink.metadata.detection.DetectionEvent;

/**
 * Metadata callback that hands each detection status on to the host of one flow.
 */
class DetectionStatusForwarder implements DetectionCallback {

    final ScanFlow flow;

    DetectionStatusForwarder(ScanFlow flow) {
        this.flow = flow;
    }

    /**
     * Passes the event's detection status on to the host.
     */
    @Override
    public void onDetection(DetectionEvent event) {
        flow.host.setDetectionStatus(event.getStatus());
    }
}
