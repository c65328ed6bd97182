/*
 * Contract for fetching localized strings per language, from one language or a map, and then
 * looking them up by key.
 */
package com.velvefen.passbase_sdk.localization;

import java.util.Map;

import kotlin.Unit;

public interface RemoteLocalization {

    void fetchLocalization(String language, kotlin.jvm.functions.Function0<Unit> onFinish);

    String getLocalizedString(String key, String language);

    void fetchLocalizations(Map<String, String> map, kotlin.jvm.functions.Function0<Unit> onFinish);
}
