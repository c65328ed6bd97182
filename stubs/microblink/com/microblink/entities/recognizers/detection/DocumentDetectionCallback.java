/* Stand-in for the closed scanning SDK (not served by any registry): callback of a recognizer's detection */
package com.microblink.entities.recognizers.e;

import android.os.Parcelable;

public interface a extends Parcelable {
    void a(boolean success);
}
