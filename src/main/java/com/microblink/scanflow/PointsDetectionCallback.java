package com.microblink.scanflow;

import com.microblink.metadata.detection.points.DisplayablePointsDetection;

class PointsDetectionCallback implements com.microblink.metadata.detection.points.a {

    final ScanFlow flow;

    PointsDetectionCallback(ScanFlow flow) {
        this.flow = flow;
    }

    /**
     * Both the detection overlay and the MRTD overlay get every detection; the no-op one ignores
     * it.
     */
    @Override
    public void a(DisplayablePointsDetection detection) {
        flow.detectionOverlay.a(detection);
        flow.mrtdOverlay.a(detection);
    }
}
