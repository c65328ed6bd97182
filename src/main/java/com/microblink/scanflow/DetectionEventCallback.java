package com.microblink.scanflow;

class DetectionEventCallback implements com.microblink.f.c.c.b {

    final ScanFlow flow;

    DetectionEventCallback(ScanFlow flow) {
        this.flow = flow;
    }

    /**
     * Passes the event's detection status on to the host.
     */
    @Override
    public void a(com.microblink.f.c.c.a event) {
        flow.host.setFlowListener(event.b());
    }
}
