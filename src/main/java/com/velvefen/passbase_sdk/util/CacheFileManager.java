/*
 * Builds paths inside a single cache folder under the app's data directory. createMediaFile and
 * clearCache both resolve the folder through getCacheDir, which creates it on each call, so
 * clearing deletes the folder itself and the next call makes it again.
 */
package com.velvefen.passbase_sdk.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class CacheFileManager {
    public static final CacheFileManager INSTANCE = new CacheFileManager();

    private CacheFileManager() {
    }

    public static final File createMediaFile(Context context, String extension) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // At millisecond resolution, two calls in the same millisecond with the same extension
        // return the same file.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US);
        File cacheDir = getCacheDir(context);
        // The file is only named here, not created on disk.
        return new File(cacheDir, "VID_" + simpleDateFormat.format(new Date()) + '.' + extension);
    }

    public static final File getCacheDir(Context context) {
        File file;
        // A null context falls back to a folder at the filesystem root.
        if (context != null) {
            try {
                file = new File(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.dataDir, "/passbase_sdk_cache");
            } catch (Throwable th) {
                // A failed package lookup, such as the checked NameNotFoundException, is rethrown
                // unchecked and unwrapped.
                throw sneakyThrow(th);
            }
        } else {
            file = new File("/passbase_sdk_cache");
        }
        // The boolean result of mkdirs is ignored, so an existing folder or one that cannot be
        // made still returns the File.
        file.mkdirs();
        return file;
    }

    public static final void clearCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FilesKt.deleteRecursively(getCacheDir(context));
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
