/*
 * Reports a file's size in bytes, KB or MB, giving zero for a missing file; for example, 2048
 * bytes gives 2.0 KB.
 */
package com.velvefen.passbase_sdk.extensions;

import java.io.File;

public final class FileUtils {
    public static final double getSize(File file) {
        return !file.exists() ? 0.0 : file.length();
    }

    public static final double getSizeInKb(File file) {
        return getSize(file) / 1024;
    }

    public static final double getSizeInMb(File file) {
        return getSizeInKb(file) / 1024;
    }
}
