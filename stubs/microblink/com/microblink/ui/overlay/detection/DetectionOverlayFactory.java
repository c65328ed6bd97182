/* Stand-in for the closed scanning SDK (not served by any registry): factory of the detection overlay */
package com.microblink.ui.overlay.detection;

public class DetectionOverlayFactory {

    public static DetectionOverlay create(ProgressStyle style) {
        return new PointsDetectionOverlay(null);
    }
}
