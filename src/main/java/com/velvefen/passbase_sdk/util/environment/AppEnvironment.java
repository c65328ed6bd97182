package com.velvefen.passbase_sdk.util.environment;

import com.velvefen.passbase_sdk.data.network.Environment2;

public final class AppEnvironment {

    public static final AppEnvironment INSTANCE = new AppEnvironment();
    /**
     * It starts as PROD, and no setter is shown here.
     */
    private static Environment2 environment = Environment2.PROD;

    private AppEnvironment() {
    }

    public final Environment2 getEnvironment() {
        return environment;
    }
}
