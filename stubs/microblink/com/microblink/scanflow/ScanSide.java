/* Stand-in for the closed scanning SDK (not served by any registry): document side of a two-sided scan */
package com.microblink.scanflow;

public enum ScanSide {
    FIRST_SIDE, SECOND_SIDE
}
