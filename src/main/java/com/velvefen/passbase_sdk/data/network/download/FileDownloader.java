/*
 * Declares downloading a URL, writing content to a file and starting a flow, with results
 * delivered through ResponseHandler objects or one-argument callbacks.
 */
package com.velvefen.passbase_sdk.data.network.download;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.velvefen.passbase_sdk.data.network.ResponseHandler;

public interface FileDownloader {
    void downloadUrl(String url, ResponseHandler saveToFileSender);

    void setCallback(Function1<? super String, Unit> callback);

    void saveToFile(String content, File file, Function1<? super File, Unit> getFiles);

    void start(ResponseHandler startChallengeObserver);

}
