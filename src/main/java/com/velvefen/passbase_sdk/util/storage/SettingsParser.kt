package com.velvefen.passbase_sdk.util.storage

import android.graphics.Color
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.config.ApiCustomization
import com.velvefen.passbase_sdk.model.ChallengeResponse
import com.velvefen.passbase_sdk.model.FontAsset
import com.velvefen.passbase_sdk.model.LoggerInitInfo
import com.velvefen.passbase_sdk.model.ReusableResource
import com.velvefen.passbase_sdk.model.TextStyle
import com.velvefen.passbase_sdk.model.ValidationSettings
import com.velvefen.passbase_sdk.model.StepData
import org.json.JSONObject

/**
 * Reads the backend's JSON answers. The shapes:
 * settings {project:{id, slug, environment, features}, customization:{main_color, button_color,
 * animation_color, logo_url, white_labeling, fonts:[{file_name, url, text_style}]},
 * steps:[{name, resources:[document type]}], reusable_resources:[{id, type, enabled}],
 * localizations:{locale: url}}; user {steps, reusable_resources, reauth}; submission
 * {identity_access_key, verified}; challenge {id, type, parameters:{distance, timeout,
 * validation_duration}}; a failure {error}.
 */
internal class SettingsParser private constructor() : JsonParser {

    lateinit var logManager: SessionEventLogger

    /**
     * Null, blank and malformed input all give null, so each getter falls back to its empty result
     * instead of throwing. Only malformed input is logged.
     */
    private fun parse(json: String?): JSONObject? = try {
        if (json.isNullOrBlank()) null else JSONObject(json)
    } catch (e: Exception) {
        logManager.sendMessage("SettingsParser: ${e.message}", LogLevel.WARNING)
        null
    }

    /**
     * optString would turn a JSON null into the text "null". This returns null for that case and
     * for a missing key.
     */
    private fun JSONObject.optText(name: String): String? = if (isNull(name)) null else optString(name)

    /**
     * Anything Color.parseColor rejects gives null, so one bad color doesn't fail the whole
     * customization.
     */
    private fun JSONObject.optColor(name: String): Int? = optText(name)?.let {
        try { Color.parseColor(it) } catch (e: IllegalArgumentException) { null }
    }

    override fun getCustomization(response: String?): ApiCustomization {
        val customization = parse(response)?.optJSONObject("customization") ?: return ApiCustomization()
        val fonts = customization.optJSONArray("fonts")
        // fonts!! holds because the range is empty when fonts is null.
        val fontAssets = (0 until (fonts?.length() ?: 0)).map {
            val font = fonts!!.getJSONObject(it)
            // A missing text_style defaults to TITLE and lower case is accepted. An unknown style
            // makes valueOf throw.
            FontAsset(font.optText("file_name"), font.optText("url"),
                TextStyle.valueOf(font.optString("text_style", "TITLE").uppercase()))
        }
        return ApiCustomization(customization.optColor("main_color"), customization.optColor("button_color"),
            customization.optColor("animation_color"), fontAssets, customization.optText("logo_url"),
            customization.optBoolean("white_labeling"))
    }

    override fun isReAuth(response: String?): Boolean = parse(response)?.optBoolean("reauth") ?: false

    override fun isVerified(response: String?): Boolean = parse(response)?.optBoolean("verified") ?: false

    override fun getProjectInfo(response: String?): LoggerInitInfo {
        val project = parse(response)?.optJSONObject("project") ?: return LoggerInitInfo()
        return LoggerInitInfo(project.optText("id"), project.optText("slug"), project.optText("environment"),
            project.optJSONObject("features"))
    }

    override fun getLocalizations(response: String?): Map<String, String> {
        val localizations = parse(response)?.optJSONObject("localizations") ?: return emptyMap()
        // getString turns non-string values into text.
        return localizations.keys().asSequence().associateWith { localizations.getString(it) }
    }

    override fun getIdentityAccessKey(response: String?): String? = parse(response)?.optText("identity_access_key")

    /**
     * An answer without steps is kept only if it carries an error. The error becomes a single
     * "error" entry holding its message.
     */
    override fun getStepData(response: String?): StepData? {
        val json = parse(response) ?: return null
        val store = StepData()
        val steps = json.optJSONArray("steps")
        if (steps == null) {
            if (!json.has("error")) return null
            store.resourcesByStep = mutableMapOf("error" to mutableListOf(json.optString("error")))
            return store
        }
        // LinkedHashMap keeps the steps in the order sent. A repeated name keeps the later list.
        val messages = LinkedHashMap<String, List<String>>()
        for (i in 0 until steps.length()) {
            val step = steps.getJSONObject(i)
            val resources = step.optJSONArray("resources")
            // A step without resources maps to an empty list. A step without a name throws
            // JSONException.
            messages[step.getString("name")] = (0 until (resources?.length() ?: 0)).map { resources!!.getString(it) }.toMutableList()
        }
        store.resourcesByStep = messages
        val items = json.optJSONArray("reusable_resources")
        for (i in 0 until (items?.length() ?: 0)) {
            val item = items!!.getJSONObject(i)
            // A resource counts as enabled unless enabled is explicitly false.
            store.reusableResources.add(ReusableResource(item.optString("id"), item.optString("type"), item.optBoolean("enabled", true)))
        }
        return store
    }

    override fun getChallenge(response: String?): ChallengeResponse? {
        val json = parse(response) ?: return null
        val parameters = json.optJSONObject("parameters")
        return ChallengeResponse(json.optText("id"), json.optText("type"), parameters?.let {
            // Absent values stay null, so unset is told apart from zero.
            ValidationSettings(it.optText("distance"), if (it.has("timeout")) it.getInt("timeout") else null,
                if (it.has("validation_duration")) it.getDouble("validation_duration") else null)
        })
    }

    companion object Factory {
        fun create(): SettingsParser = SettingsParser()
    }
}
