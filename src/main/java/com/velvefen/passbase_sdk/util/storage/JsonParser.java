package com.velvefen.passbase_sdk.util.storage;

import com.velvefen.passbase_sdk.config.ApiCustomization;
import com.velvefen.passbase_sdk.model.ChallengeResponse;
import com.velvefen.passbase_sdk.model.LoggerInitInfo;
import com.velvefen.passbase_sdk.model.StepData;

import java.util.Map;

/**
 * Contract for turning a response string into customization, reauthentication and verification
 * flags, project info, a localization map, an identity access key, step data and a challenge.
 */
public interface JsonParser {
    ApiCustomization getCustomization(String response);

    boolean isReAuth(String response);

    boolean isVerified(String response);

    LoggerInitInfo getProjectInfo(String response);

    Map<String, String> getLocalizations(String response);

    String getIdentityAccessKey(String response);

    StepData getStepData(String response);

    ChallengeResponse getChallenge(String response);
}
