package com.velvefen.passbase_sdk.imaging;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface ImageProcessor {
    /**
     * The callback gets the recognized text plus two Double values for the given label.
     */
    void recognizeText(Bitmap bitmap,
                       String label,
                       Function3<? super String, ? super Double, ? super Double, Unit> callback);

    Bitmap binarize(Bitmap bitmap);

    Bitmap enhance(Bitmap bitmap);
}
