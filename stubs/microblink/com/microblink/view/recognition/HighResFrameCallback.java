/* Stand-in for the closed scanning SDK (not served by any registry): listener of a high-resolution frame */
package com.microblink.view.recognition;

public interface HighResFrameCallback {
    void a(com.microblink.image.c.a image);
}
