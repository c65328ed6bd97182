/* Stand-in for the closed scanning SDK (not served by any registry): an image from the camera or a recognizer */
package com.microblink.image;

import android.graphics.Bitmap;

import com.microblink.hardware.orientation.Orientation;

public class Image {

    private final Bitmap a;
    private final Orientation b;

    public Image(Bitmap bitmap, Orientation orientation) {
        this.a = bitmap;
        this.b = orientation;
    }

    public Bitmap convertToBitmap() {
        return a;
    }

    public Orientation getImageOrientation() {
        return b;
    }
}
