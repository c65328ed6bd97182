/* Stand-in for the closed scanning SDK (not served by any registry): callback: detected points */
package com.microblink.metadata.detection.points;

public interface PointsDetectionCallback {
    void onPointsDetection(DisplayablePointsDetection detection);
}
