/*
 * Produces an upright, size-capped Android bitmap from a scanned Image in one static call. The
 * image is converted to a bitmap once. A rotation and a downscale are then gathered into a single
 * Matrix and applied in one createBitmap pass, so no intermediate bitmap is made.
 */
package com.velvefen.passbase_sdk.imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.microblink.hardware.orientation.Orientation;
import com.microblink.image.Image;

public class ImageBitmaps {

    /**
     * Rotates the image's bitmap to its orientation and scales it down so that its longer side is at most 1920 px.
     */
    public static Bitmap orient(Image image) {
        Bitmap resultBitmap = image.convertToBitmap();
        // A null conversion or an unknown orientation returns the converted bitmap as is, with
        // neither rotation nor the size cap applied.
        if (resultBitmap == null || image.getImageOrientation() == Orientation.ORIENTATION_UNKNOWN) {
            return resultBitmap;
        }

        boolean needTransformation = false;
        Matrix orientationMatrix = new Matrix();

        int rawWidth = resultBitmap.getWidth();
        int rawHeight = resultBitmap.getHeight();

        // LANDSCAPE_RIGHT is treated as already upright. Any other known orientation marks the
        // bitmap for a new copy, even one not matched by the branches below.
        if (image.getImageOrientation() != Orientation.ORIENTATION_LANDSCAPE_RIGHT) {
            needTransformation = true;
            if (image.getImageOrientation() == Orientation.ORIENTATION_LANDSCAPE_LEFT) {
                orientationMatrix.postRotate(180, rawWidth / 2f, rawWidth / 2f);
            } else if (image.getImageOrientation() == Orientation.ORIENTATION_PORTRAIT) {
                orientationMatrix.postRotate(90, rawWidth / 2f, rawWidth / 2f);
            } else if (image.getImageOrientation() == Orientation.ORIENTATION_PORTRAIT_UPSIDE) {
                orientationMatrix.postRotate(270, rawWidth / 2f, rawWidth / 2f);
            }
        }

        // Example: a 4000x3000 bitmap gives scale 1920/4000 = 0.48, so the output is 1920x1440, or
        // 1440x1920 after a 90 or 270 degree turn.
        int long_dim = Math.max(rawWidth, rawHeight);
        if (long_dim > 1920) {
            needTransformation = true;
            float scale = 1920f / long_dim;
            orientationMatrix.postScale(scale, scale);
        }

        // With no rotation and no scaling, the bitmap from convertToBitmap is returned unchanged.
        // A filter value of false means scaling uses nearest-neighbour sampling.
        if (needTransformation) {
            resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(),
                    orientationMatrix, false);
        }

        return resultBitmap;
    }

}
