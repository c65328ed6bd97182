/*
 * Declares reporting a status, or an error with extra info, for a token, with the reply delivered
 * through a ResponseHandler.
 */
package com.velvefen.passbase_sdk.repository.user;

import com.velvefen.passbase_sdk.data.network.ResponseHandler;

public interface StatusReporter {

    void reportStatus(String token, ResponseHandler callback);

    void reportError(String token, String info, ResponseHandler callback);
}
