/* Stand-in for the closed scanning SDK (not served by any registry): callback: every processed frame */
package com.microblink.image;

public interface ImageCallback {
    void onImage(Image image);
}
