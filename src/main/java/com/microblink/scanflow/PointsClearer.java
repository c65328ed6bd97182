package com.microblink.scanflow;

/**
 * Resets detection points
 */
class PointsClearer implements com.microblink.metadata.detection.DetectionClearedCallback {

    final ScanFlow flow;

    /**
     * Clears detection points when the callback fires.
     */
    PointsClearer(ScanFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onDetectionCleared() {
        flow.clearPoints();
    }
}
