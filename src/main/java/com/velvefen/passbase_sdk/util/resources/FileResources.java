package com.velvefen.passbase_sdk.util.resources;

import java.io.File;

/**
 * Contract for reading dimension pixels, strings and file sizes.
 */
public interface FileResources {
    int getDimensionPixels(int resId);

    long getFileSize(File file);

    String getString(int resId);
}
