/*
 * Downloads per-locale translation tables as JSON from URLs supplied by the caller, caches the
 * parsed tables, and answers string lookups from that cache. fetchLocalizations replaces the
 * locale-to-URL map, then fetches the SDK language, falls back to "en", or simply calls back.
 * fetchLocalization skips locales already cached and otherwise downloads, caching only successful,
 * non-empty, parseable responses, and it calls back in every branch. settingsRepository must be
 * assigned before either fetch method runs. getLocalizedString returns null until that locale is
 * cached.
 */
package com.velvefen.passbase_sdk.localization

import android.text.TextUtils
import android.util.Log
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.JsonUtils
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.data.network.download.FileDownloader
import org.json.JSONObject

internal class LocalizationManager private constructor() : RemoteLocalization {

    /**
     * Must be assigned from outside before any fetch; checkSettingsSet throws instead of letting
     * the lateinit access fail.
     */
    lateinit var settingsRepository: FileDownloader
    /**
     * Locale code mapped to its download URL; each fetchLocalizations call replaces the whole map.
     */
    private val availableLocales = linkedMapOf<String, String>()
    /**
     * Parsed tables keyed by locale; nothing here clears them, so a cached locale is never
     * downloaded again, even when fetchLocalizations later supplies a new URL for it.
     */
    private val localizationCache = linkedMapOf<String, JSONObject>()

    override fun fetchLocalizations(sourceSet: Map<String, String>, resultCallback: () -> Unit) {
        Log.d("RLM", "init() -> $sourceSet")

        checkSettingsSet()

        // Clearing before putAll keeps locales from an earlier call from surviving into this one.
        with(availableLocales) {
            clear()
            putAll(sourceSet)
        }

        when {
            // Example: with language "de" and keys {"de","en"}, "de" is fetched; with keys
            // {"en","fr"}, "en" is fetched; with {"fr"} alone, the callback runs at once and
            // nothing is downloaded.
            availableLocales.containsKey(SdkConfig.language) -> {
                fetchLocalization(locale = SdkConfig.language, resultCallback = { resultCallback() })
            }
            availableLocales.containsKey("en") -> {
                fetchLocalization(locale = "en", resultCallback = { resultCallback() })
            }
            else -> resultCallback()
        }
    }

    override fun fetchLocalization(locale: String, resultCallback: () -> Unit) {
        Log.d("RLM", "downloadLocalization()")

        checkSettingsSet()

        // The cache is checked before the URL map, so a cached locale answers even if it has since
        // dropped out of availableLocales.
        if (localizationCache.containsKey(locale)) {
            resultCallback()
            return
        }

        if (availableLocales.containsKey(locale)) {
            settingsRepository.downloadUrl(
                availableLocales.getValue(locale),
                ResponseHandler { result, isSuccessful, _ ->

                    if (isSuccessful && !TextUtils.isEmpty(result)) {
                        Log.d("RLM", "downloadLocalization() :: Result -> $result")
                        // Malformed JSON is not cached, as with a failed download, and the callback
                        // still runs.
                        runCatching { localizationCache[locale] = JSONObject(result!!) }
                    }

                    // Runs after failures too, so the caller cannot tell success from failure
                    // except by getLocalizedString returning null.
                    resultCallback()
                }
            )
        } else {
            // A locale with no known URL is reported as done without any download.
            resultCallback()
            return
        }
    }

    override fun getLocalizedString(resourceId: String, locale: String): String? {
        // Yields null when the locale has no cached table.
        val text = localizationCache[locale]?.let { JsonUtils.getSafeString(it, resourceId) }
        Log.d("RLM", "getText() :: locale = $locale id = $resourceId text = $text")

        return text
    }

    private fun checkSettingsSet() {
        if (!::settingsRepository.isInitialized) throw RuntimeException(LocalizationManager::class.java.simpleName + " dependency not set")
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to build one; each call returns a
         * fresh instance with empty maps.
         */
        fun create(): LocalizationManager = LocalizationManager()
    }
}
