/* Stand-in for the closed scanning SDK (not served by any registry): detection event */
package com.microblink.metadata.detection;

import com.microblink.scanflow.ScanHost;

public class DetectionEvent {

    private final ScanHost.FlowListener status;

    public DetectionEvent(ScanHost.FlowListener status) {
        this.status = status;
    }

    public ScanHost.FlowListener getStatus() {
        return status;
    }
}
