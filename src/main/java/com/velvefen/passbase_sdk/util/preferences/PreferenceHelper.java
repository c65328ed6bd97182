package com.velvefen.passbase_sdk.util.preferences;

import android.content.Context;

/**
 * Contract for initializing named preferences and reading plain, raw and secure string values.
 */
public interface PreferenceHelper {
    void init(Context context, String name);

    String getPreference(String key, boolean flag);

    String getRawPreference(String key, boolean flag);

    String getSecurePreference(String key, boolean flag);
}
