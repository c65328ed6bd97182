package com.velvefen.passbase_sdk.data.local.ocr;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Recognizes text in a cropped bitmap, with ids passed as strings between recognize, report and
 * the listener.
 */
public interface OcrEngine {
    String recognize(Bitmap croppedBitmap, String clarifyingId);

    void report(String clarifyingId);

    void setListener(Function1<? super String, Unit> recognizedId);
}
