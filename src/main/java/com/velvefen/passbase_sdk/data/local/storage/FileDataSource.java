package com.velvefen.passbase_sdk.data.local.storage;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps one text value in a cache file, written by save and handed back by read, and saves
 * bitmaps as files in the cache folder.
 */
public interface FileDataSource {
    /**
     * The returned path is what BitmapProcessor hands to its saveImage callback.
     */
    String saveBitmap(Bitmap bitmap, String fileName);

    void save(String content);

    /**
     * The stored text comes back through onRead instead of as a return value.
     */
    void read(Function1<? super String, Unit> onRead);
}
