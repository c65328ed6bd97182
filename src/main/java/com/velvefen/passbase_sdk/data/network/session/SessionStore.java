package com.velvefen.passbase_sdk.data.network.session;

import org.json.JSONException;
import org.json.JSONObject;

import com.velvefen.passbase_sdk.data.network.ResponseHandler;
import com.velvefen.passbase_sdk.analytics.LogLevel;

/**
 * Keeps the stored log lines and saves a session entry at a given log level with error details.
 */
public interface SessionStore {
    /**
     * Throws JSONException, so building errorInfo is expected to be able to fail.
     */
    void saveSession(LogLevel logLevel,
                     JSONObject errorInfo,
                     ResponseHandler callback) throws JSONException;

    void addLog(String log);

    void clear();

    String getLogs();
}
