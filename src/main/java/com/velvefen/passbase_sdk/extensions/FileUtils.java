package com.velvefen.passbase_sdk.extensions;

import java.io.File;

public final class FileUtils {
    /**
     * A missing file counts as size 0 rather than failing.
     */
    public static final double getSize(File $this$size) {
        return !$this$size.exists() ? 0.0 : $this$size.length();
    }

    /**
     * Divides by 1024, so 2048 bytes gives 2.0 KB.
     */
    public static final double getSizeInKb(File $this$sizeInKb) {
        return getSize($this$sizeInKb) / 1024;
    }

    public static final double getSizeInMb(File $this$sizeInMb) {
        return getSizeInKb($this$sizeInMb) / 1024;
    }
}
