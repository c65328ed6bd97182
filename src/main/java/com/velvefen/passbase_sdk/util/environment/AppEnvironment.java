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
}
