/*
 * Lists the API environments, each bound to the base URL of its verification endpoint, which
 * getUrl returns.
 */
package com.velvefen.passbase_sdk.data.network;

public enum ApiEnvironment {
    PROD("https://api.verify.example/verification/v2"),
    PREPROD("https://preprod-api.verify.example/verification/v2"),
    MOCK("https://mock-api.verify.example/verification/v2");

    private final String url;

    ApiEnvironment(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
