package com.velvefen.passbase_sdk.util.storage;

import com.velvefen.passbase_sdk.config.ApiCustomization;
import com.velvefen.passbase_sdk.model.ChallengeResponse;
import com.velvefen.passbase_sdk.model.LoggerInitInfo;
import com.velvefen.passbase_sdk.model.MessageStore;

import java.util.Map;

/**
 * Every lookup goes by a string key, and the results are per key.
 */
public interface SessionStorage {
    ApiCustomization getConfig(String key);

    boolean hasFeature(String key);

    boolean isVerified(String key);

    LoggerInitInfo getStepInfo(String key);

    Map<String, String> getOptions(String key);

    String getTemplate(String key);

    MessageStore getMessageStore(String key);

    ChallengeResponse getResult(String key);
}
