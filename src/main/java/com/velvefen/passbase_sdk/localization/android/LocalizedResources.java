/*
 * Wraps an app's Resources so that text lookups first ask a RemoteLocalization for a string under
 * the resource's entry name in the SDK's current language. It falls back to the packaged text when
 * no remote string exists.
 */
package com.velvefen.passbase_sdk.localization.android;

import android.content.res.Resources;

import com.velvefen.passbase_sdk.config.SdkConfig;
import com.velvefen.passbase_sdk.localization.RemoteLocalization;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizedResources
        extends Resources {

    private final RemoteLocalization localizationManager;

    public LocalizedResources(Resources resources, RemoteLocalization remoteLocalizationManager) {
        // The super constructor reads the same assets, metrics and configuration, so non-text
        // lookups behave like the wrapped resources.
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(remoteLocalizationManager, "remoteLocalizationManager");
        localizationManager = remoteLocalizationManager;
    }

    @Override
    public CharSequence getText(int id) {
        // The packaged text is read first so it is ready as the fallback.
        String text = super.getText(id).toString();
        RemoteLocalization remoteLocalization = localizationManager;
        // The key is the entry name, for example "title" for R.string.title, not the numeric id.
        String resourceEntryName = getResourceEntryName(id);
        Intrinsics.checkNotNullExpressionValue(resourceEntryName, "getResourceEntryName(id)");
        String localizedString = remoteLocalization.getLocalizedString(resourceEntryName, SdkConfig.getLanguage());
        // A null lookup result keeps the packaged text.
        return localizedString == null ? text : localizedString;
    }
}
