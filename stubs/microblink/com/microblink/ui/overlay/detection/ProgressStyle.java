/* Stand-in for the closed scanning SDK (not served by any registry): progress indicator style */
package com.microblink.ui.overlay.detection;

public enum ProgressStyle {
    ANIMATED_DOTS
}
