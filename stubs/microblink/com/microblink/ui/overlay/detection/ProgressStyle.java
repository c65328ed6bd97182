/* Stand-in for the closed scanning SDK (not served by any registry): progress indicator style */
package com.microblink.h.g;

public enum e {
    ANIMATED_DOTS
}
