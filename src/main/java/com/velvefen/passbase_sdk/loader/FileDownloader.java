package com.velvefen.passbase_sdk.loader;

import kotlin.c0;
import kotlin.l0.c.l;
import kotlin.q;

import okhttp3.MediaType;

public interface FileDownloader {
    /**
     * The callback receives the media type and raw bytes as a pair.
     */
    void download(String url, l<? super q<MediaType, byte[]>, c0> callback);

    boolean isCached(String url);
}
