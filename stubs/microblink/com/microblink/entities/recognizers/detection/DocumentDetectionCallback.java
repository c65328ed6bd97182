/* Stand-in for the closed scanning SDK (not served by any registry): callback of a recognizer's detection */
package com.microblink.entities.recognizers.detection;

import android.os.Parcelable;

public interface DocumentDetectionCallback extends Parcelable {
    void onDocumentDetection(boolean success);
}
