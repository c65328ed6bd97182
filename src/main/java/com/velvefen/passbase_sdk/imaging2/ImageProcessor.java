package com.velvefen.passbase_sdk.imaging2;

import android.graphics.Bitmap;

import kotlin.c0;
import kotlin.l0.c.q;

public interface ImageProcessor {
    /**
     * The callback gets the recognized text plus two Double values for the given label.
     */
    void recognizeText(Bitmap bitmap,
                       String label,
                       q<? super String, ? super Double, ? super Double, c0> callback);

    Bitmap binarize(Bitmap bitmap);

    Bitmap enhance(Bitmap bitmap);
}
