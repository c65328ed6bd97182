/* Stand-in for the closed scanning SDK (not served by any registry): callback: first side of a two-sided document done */
package com.microblink.metadata.recognition;

public interface FirstSideDoneCallback {
    void onFirstSideDone();
}
