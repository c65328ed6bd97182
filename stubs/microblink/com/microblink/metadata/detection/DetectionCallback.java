/* Stand-in for the closed scanning SDK (not served by any registry): callback: detection event */
package com.microblink.metadata.detection;

public interface DetectionCallback {
    void onDetection(DetectionEvent event);
}
