/* Stand-in for the closed scanning SDK (not served by any registry): kind of points drawn */
package com.microblink.metadata.detection.points;

public enum PointsType {
    MRTD_DETECTION
}
