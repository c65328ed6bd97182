package com.velvefen.passbase_sdk.util.environment;

import com.velvefen.passbase_sdk.data.network.ApiEnvironment;

public final class AppEnvironment {

    public static final AppEnvironment INSTANCE = new AppEnvironment();
    /**
     * It starts as PROD, and no setter is shown here.
     */
    private static ApiEnvironment environment = ApiEnvironment.PROD;

    private AppEnvironment() {
    }

    public final ApiEnvironment getEnvironment() {
        return environment;
    }

    /**
     * Base URLs set by the host (PBInitProvider reads them from the app's manifest meta-data);
     * without them the environment's API URL and the built-in log intake are used.
     */
    private static String apiUrl;
    private static String logUrl;

    public static void setUrls(String newApiUrl, String newLogUrl) {
        apiUrl = newApiUrl;
        logUrl = newLogUrl;
    }

    public final String getUrl() {
        return apiUrl != null ? apiUrl : environment.getUrl();
    }

    public final String getLogUrl() {
        return logUrl;
    }
}
