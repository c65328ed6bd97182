/*
 * Declares the network calls the challenge code uses to post, upload a file, send JSON and fetch,
 * with results passed back through a ResponseHandler.
 */
package com.velvefen.passbase_sdk.challenge;

import java.io.File;

import org.json.JSONObject;

import com.velvefen.passbase_sdk.data.network.ResponseHandler;

public interface NetworkClient {

    void post(String token, ResponseHandler handler);

    void uploadFile(String token, String url, File file, String fileName, ResponseHandler handler);

    void sendJson(JSONObject jsonObject);

    void fetch(String token, ResponseHandler handler);
}
