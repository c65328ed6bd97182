package com.microblink.scanflow;

/**
 * Resets detection points
 */
class DetectionClearedCallback implements com.microblink.f.c.b {

    final ScanFlow flow;

    /**
     * Clears detection points when the callback fires.
     */
    DetectionClearedCallback(ScanFlow flow) {
        this.flow = flow;
    }

    @Override
    public void a() {
        flow.clearPoints();
    }
}
