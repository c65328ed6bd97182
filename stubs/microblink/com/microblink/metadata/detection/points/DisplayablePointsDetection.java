/* Stand-in for the closed scanning SDK (not served by any registry): detected corner points in view coordinates */
package com.microblink.metadata.detection.points;

import android.graphics.PointF;

public class DisplayablePointsDetection {

    private final PointF[] a;

    public DisplayablePointsDetection(PointF[] points) {
        this.a = points;
    }

    public PointF[] getPoints() {
        return a;
    }
}
