/* Stand-in for the closed scanning SDK (not served by any registry): listener of a high-resolution frame */
package com.microblink.view.recognition;

import com.microblink.image.HighResImage;

public interface HighResFrameCallback {
    void onHighResFrame(HighResImage image);
}
