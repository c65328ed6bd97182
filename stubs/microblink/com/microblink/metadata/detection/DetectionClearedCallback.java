/* Stand-in for the closed scanning SDK (not served by any registry): callback: detection cleared */
package com.microblink.metadata.detection;

public interface DetectionClearedCallback {
    void onDetectionCleared();
}
