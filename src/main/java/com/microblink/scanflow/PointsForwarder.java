/*
 * Forwards each points detection to both overlays of the owning flow, first the general detection
 * overlay and then the MRTD overlay.
 */
package com.microblink.scanflow;

import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.metadata.detection.points.PointsDetectionCallback;

class PointsForwarder implements PointsDetectionCallback {

    final ScanFlow flow;

    PointsForwarder(ScanFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onPointsDetection(DisplayablePointsDetection detection) {
        flow.detectionOverlay.showDetection(detection);
        flow.mrtdOverlay.showDetection(detection);
    }
}
