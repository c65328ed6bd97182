/* Stand-in for the closed scanning SDK (not served by any registry): a high-resolution frame */
package com.microblink.image;

import android.graphics.Bitmap;

import com.microblink.hardware.orientation.Orientation;

public class HighResImage extends Image {

    public HighResImage(Bitmap bitmap, Orientation orientation) {
        super(bitmap, orientation);
    }
}
