/* Stand-in for the closed scanning SDK (not served by any registry): callback of an ID recognizer: no document in the frame */
package com.microblink.entities.recognizers.blinkid.generic;

import android.os.Parcelable;

public interface NoDocumentCallback extends Parcelable {
    void onNoDocument();
}
