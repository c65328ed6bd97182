package com.velvefen.passbase_sdk;

/**
 * Listener that reports identification events to the host app
 */
public interface SdkListener {

    /**
     * called when the identification completes successfully
     */
    void onSuccess(String key);

    /**
     * called when the SDK aborted working due to an error
     */
    void onError(String errorCode);

    /**
     * called when the user closed the identification
     */
    void onCancel();

    /**
     * called when the status of the identification changes
     */
    void onProgress(String progressAction);
}
