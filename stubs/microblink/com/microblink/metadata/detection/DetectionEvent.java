/* Stand-in for the closed scanning SDK (not served by any registry): detection event */
package com.microblink.metadata.detection;

import com.microblink.scanflow.ScanHost;

public class DetectionEvent {

    private final ScanHost.DetectionStatus status;

    public DetectionEvent(ScanHost.DetectionStatus status) {
        this.status = status;
    }

    public ScanHost.DetectionStatus getStatus() {
        return status;
    }
}
