package com.microblink.scanflow;

class DetectionStatusForwarder implements com.microblink.metadata.detection.DetectionCallback {

    final ScanFlow flow;

    DetectionStatusForwarder(ScanFlow flow) {
        this.flow = flow;
    }

    /**
     * Passes the event's detection status on to the host.
     */
    @Override
    public void onDetection(com.microblink.metadata.detection.DetectionEvent event) {
        flow.host.setFlowListener(event.getStatus());
    }
}
