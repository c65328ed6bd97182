package com.velvefen.passbase_sdk.imaging;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface ImageProcessor {
    /**
     * The callback gets the saved file's path plus its size in megabytes before and after scaling.
     */
    void saveImage(Bitmap bitmap,
                   String fileName,
                   Function3<? super String, ? super Double, ? super Double, Unit> callback);

    Bitmap blur(Bitmap bitmap);

    Bitmap scaleForPreview(Bitmap bitmap);
}
