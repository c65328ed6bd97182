/*
 * Contract for downloading a URL's bytes with media type and checking whether a URL is cached.
 */
package com.velvefen.passbase_sdk.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

import okhttp3.MediaType;

public interface FileDownloader {
    void download(String url, Function1<? super Pair<MediaType, byte[]>, Unit> callback);

    boolean isCached(String url);
}
