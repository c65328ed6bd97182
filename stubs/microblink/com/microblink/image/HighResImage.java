/* Stand-in for the closed scanning SDK (not served by any registry): a high-resolution frame */
package com.microblink.image.c;

import android.graphics.Bitmap;

import com.microblink.hardware.orientation.Orientation;

public class a extends com.microblink.image.Image {

    public a(Bitmap bitmap, Orientation orientation) {
        super(bitmap, orientation);
    }
}
