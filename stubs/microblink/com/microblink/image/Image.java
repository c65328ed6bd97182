/* Stand-in for the closed scanning SDK (not served by any registry): an image from the camera or a recognizer */
package com.microblink.image;

import android.graphics.Bitmap;

import com.microblink.hardware.orientation.Orientation;

public class Image {

    private final Bitmap bitmap;
    private final Orientation orientation;

    public Image(Bitmap bitmap, Orientation orientation) {
        this.bitmap = bitmap;
        this.orientation = orientation;
    }

    public Bitmap convertToBitmap() {
        return bitmap;
    }

    public Orientation getImageOrientation() {
        return orientation;
    }
}
