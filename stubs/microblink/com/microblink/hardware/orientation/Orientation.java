/* Stand-in for the closed scanning SDK (not served by any registry): device and image orientation */
package com.microblink.hardware.orientation;

public enum Orientation {
    ORIENTATION_UNKNOWN, ORIENTATION_LANDSCAPE_LEFT, ORIENTATION_LANDSCAPE_RIGHT, ORIENTATION_PORTRAIT, ORIENTATION_PORTRAIT_UPSIDE
}
