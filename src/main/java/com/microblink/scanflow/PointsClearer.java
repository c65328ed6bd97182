/*
 * Forwards the cleared-detection event to the owning flow, which then empties both of its points
 * overlays.
 */
package com.microblink.scanflow;

import com.microblink.metadata.detection.DetectionClearedCallback;

/**
 * Resets detection points
 */
class PointsClearer implements DetectionClearedCallback {

    final ScanFlow flow;

    PointsClearer(ScanFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onDetectionCleared() {
        flow.clearPoints();
    }
}
