/*
 * Records analytics events for an identity-verification flow: session start, cancel and
 * completion, screen entry and exit, selfie and resource uploads, liveness challenges, and raw
 * HTTP request and response text. Each structured event starts from buildEventObject, which adds
 * device, locale and SdkConfig context, and is then saved through logsRepository.saveSession with
 * the caller's handler or a no-op one. The session and step methods share mutable state:
 * currentStep, stepStartTime, resourceType and flowStartTime. logState fills the project fields
 * used by later events, and both lateinit properties must be assigned before any logging call.
 */
package com.velvefen.passbase_sdk.analytics

import android.os.Build
import com.velvefen.passbase_sdk.PassbaseSdk
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.ChallengeResponse
import com.velvefen.passbase_sdk.model.LoggerInitInfo
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.data.network.session.SessionStore
import com.velvefen.passbase_sdk.util.date.DateFormatter
import okhttp3.Request
import org.json.JSONObject
import java.util.Locale

/**
 * The constructor is private, so instances come only from Factory.create; nothing here enforces a
 * single instance.
 */
internal class VerificationLogger private constructor() : SessionEventLogger {

    /**
     * Every event ends up here; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logsRepository: SessionStore

    private var projectId: String? = null
    private var slug: String? = null

    /**
     * Only logState can assign this, and nothing in this class reads it back.
     */
    override var sessionId: String? = null
        private set
    private var features: JSONObject? = null
    /**
     * Empty until logEvent stores a version; sdkVersion returns it as is.
     */
    private var livenessSdkVersion: String = ""
    /**
     * Set in logSessionStart and zeroed by the cancel and completed events; logSessionCompleted
     * measures the flow duration from it.
     */
    private var flowStartTime: Long = 0L
    /**
     * Marks when the current step began; startTimeForActivity treats 0 as "no step running".
     */
    private var stepStartTime: Long = 0L
    /**
     * Holds the mapped screen name (from mapScreenName), not the raw name passed to
     * logStartScreen.
     */
    private var currentStep: String = ""
    private var resourceType: String? = null

    lateinit var dateManager: DateFormatter

    /**
     * Stands in for a null caller handler, so saveSession always receives a callback.
     */
    private val defaultCallback = ResponseHandler { _, _, _ -> }

    override val sdkVersion: String
        get() = livenessSdkVersion

    /**
     * Clears only the step fields; resourceType and flowStartTime are kept, and the next
     * logStartScreen will not log a finish event for the step that was cleared.
     */
    override fun reset() {
        currentStep = ""
        stepStartTime = 0L
    }

    override fun startTimeForActivity(handler: ResponseHandler?) {
        if (currentStep.isNotEmpty() && stepStartTime != 0L) {
            // Milliseconds are turned into fractional seconds, e.g. 2500 ms elapsed gives 2.5.
            val elapsedTime = (System.currentTimeMillis() - stepStartTime).toFloat() / 1000
            val properties = JSONObject().apply {
                put("screen_duration", elapsedTime)
                put("screen", currentStep)
            }
            sendMessage(
                "screen_duration",
                LogLevel.DEBUG,
                properties,
                handler = handler,
            )
            return
        }
        // With no open step, nothing is saved, but the handler is still told the call finished,
        // with (null, false, null).
        handler?.sender?.invoke(null, false, null)
    }

    override fun logSessionStart(handler: ResponseHandler?) {
        flowStartTime = System.currentTimeMillis()
        val properties = buildEventObject().apply { put("message", "Verification flow starts") }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun logLine(message: String) {
        // The stored line is the formatted time, the session id and the message, separated by
        // single spaces.
        val line = "${dateManager.formatMillis(System.currentTimeMillis())} ${SdkConfig.sdkConfig.sessionId} $message"
        logsRepository.addLog(line)
    }

    override fun logState(info: LoggerInitInfo) {
        projectId = info.projectId
        slug = info.slug
        sessionId = info.environment
        features = info.features
    }

    override fun logSessionCancelled(handler: ResponseHandler?) {
        flowStartTime = 0L
        val properties = buildEventObject().apply {
            put("step", currentStep)
            put("message", "Verification flow cancelled")
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun logFinishScreen(handler: ResponseHandler?) {
        val properties = buildEventObject().apply {
            val message = "User leaves step: $currentStep"
            // Milliseconds, unlike the seconds used for screen_duration.
            val duration = System.currentTimeMillis() - stepStartTime
            put("step", currentStep)
            put("duration", duration)
            // The key is added only when the step was entered with a resource type.
            resourceType?.let { put("resource_type", it) }
            put("message", message)
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun logEvent(version: String) {
        livenessSdkVersion = version
    }

    /**
     * Maps known document types to their event names; null stays null and unknown values pass
     * through unchanged, e.g. "VISA" stays "VISA".
     */
    private fun mapResourceType(rawValue: String?): String? {
        return when(rawValue) {
            "PASSPORT" -> "passport"
            "NATIONAL_ID_CARD" -> "nationalIDCard"
            "DRIVERS_LICENSE" -> "driversLicense"
            "HEALTH_INSURANCE_CARD_US" -> "usHealthInsuranceCard"
            "HEALTH_INSURANCE_CARD" -> "healthInsuranceCard"
            "PROOF_OF_ADDRESS" -> "proofOfAddress"
            "COVID_VACCINATION_CARD" -> "covidVaccination"
            else -> rawValue
        }
    }

    /**
     * A fresh object is built per event, so event_timestamp is the time of that call. org.json
     * drops a key when put is given null, so project_id and slug are absent until logState sets
     * them.
     */
    private fun buildEventObject(): JSONObject {
        return JSONObject().apply {
            put("sdk_version", SdkConfig.getVersion())
            put("verification_session_id", SdkConfig.sdkConfig.sessionId)
            put("project_id", this@VerificationLogger.projectId)
            put("project_public_api_key", SdkConfig.sdkConfig.apiKey)
            put("organization_id", SdkConfig.sdkConfig.userId)
            put("event_timestamp", System.currentTimeMillis())
            // Combines API level and release string, e.g. "33 (13)".
            put("os", Build.VERSION.SDK_INT.toString() + " (" + Build.VERSION.RELEASE + ")")
            put("device", Build.MANUFACTURER)
            put("model", Build.MODEL)
            put("bundle", PassbaseSdk.AppBundle.packageName)
            // The elvis fallback keeps these keys present even when the config value is null.
            put("identity_access_key", SdkConfig.sdkConfig.identityAccessKey ?: "")
            put("auth_key", SdkConfig.sdkConfig.apiKey ?: "")
            put("language", Locale.getDefault().language)
            put("country", Locale.getDefault().country)
            put("slug", slug)
            features?.let {
                put("features", it)
            }
        }
    }

    /**
     * Builds a multi-line text block (URL, method with path, host, then one line per header) and
     * saves it as one message event. Parameters, if given, follow as a separate [PARAMS] event.
     */
    override fun sendRequest(request: Request, parameters: Map<String, String?>?, level: LogLevel, handler: ResponseHandler?) {
        val message = buildString {
            append("REQUEST:\n")
            append("https://").append(request.url.host).append(request.url.toUri().path).append("\n\n")
            append(request.method).append(": ").append(request.url.toUri().path).append("\n\n")
            append("HOST:").append(request.url.host).append("\n")
            // toMultimap gives a list for each header name, so the values print in list form, e.g.
            // "accept: [application/json]".
            request.headers.toMultimap().forEach { (key, value) ->
                append(key).append(": ").append(value).append("\n")
            }
        }
        sendMessage(message, level, handler = handler)
        // Runs after the request text is saved, so the parameters event always comes second.
        parameters?.let { logRequestParams(request, it, level) }
    }

    override fun logTotalChallengeTimeout(challenge: ChallengeResponse, handler: ResponseHandler?) {
        val properties = buildEventObject().apply {
            put("challenge_type", challenge.type)
            put("challenge_parameters", JSONObject().apply {
                put("distance", challenge.parameters?.distance)
                put("timeout", challenge.parameters?.timeout)
                put("validation_duration", challenge.parameters?.validationDuration)
            })
            put("reason", "total recording duration exceeded")
            put("message", "Active liveness timed out")
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun sendResponse(response: String?, code: Int?, handler: ResponseHandler?) {
        // Any code other than 200, including null or 201, counts as an error, and the raw response
        // is repeated on the [ERROR] line.
        val errorMessage = if (code != 200) response else null

        val message = buildString {
            append(if (errorMessage != null) "RESPONSE:\n[ERROR]: $errorMessage\n" else "RESPONSE:\n")
            append("[CODE]: ").append(code).append("\n")
            append("[DATA]: ").append(response)
        }

        sendMessage(message, LogLevel.DEBUG, handler = handler)
    }

    /**
     * Saves free text as the event's message; when properties are given, they are nested under the
     * "json" key.
     */
    override fun sendMessage(message: String, type: LogLevel, properties: JSONObject?, writesLocal: Boolean, handler: ResponseHandler?) {
        // With writesLocal set, the message is also stored as a timestamped line through logLine
        // before the event is saved.
        if (writesLocal) {
            logLine(message)
        }
        val event = buildEventObject().apply {
            put("message", message)
            properties?.let {
                // Re-parsing the string gives an independent copy, so later changes to the
                // caller's object cannot alter the saved event.
                put("json", JSONObject(it.toString()))
            }
        }
        // Unlike the structured events, this path does not call logRemotely.
        logsRepository.saveSession(type, event, handler ?: defaultCallback)
    }

    /**
     * Several raw names share one step, e.g. "insurance_card_scan" and "liveness_check" both
     * become "resource_explanation". The logStartScreen duplicate check compares these mapped
     * values. Unknown names pass through unchanged.
     */
    private fun mapScreenName(name: String): String {
        return when (name) {
            "insurance_card_scan" -> "resource_explanation"
            "identity_document_check" -> "resource_choice"
            "address_verification" -> "resource_explanation"
            "liveness_check_reauth" -> "resource_choice"
            "Microbl" -> "resource_explanation"
            "terms" -> "consent"
            "uploading" -> "summary"
            "error" -> "error"
            "close_confirmation" -> "close"
            "start" -> "start"
            "email" -> "email"
            "country" -> "country_selection"
            "animation" -> "initial"
            "liveness_check" -> "resource_explanation"
            "finish" -> "finish"
            else -> name
        }
    }

    override fun logSessionCompleted(handler: ResponseHandler?) {
        // Measured from the start time stored by logSessionStart; the field is zeroed right after.
        val duration = System.currentTimeMillis() - flowStartTime
        flowStartTime = 0L
        val properties = buildEventObject().apply {
            put("duration", duration)
            put("message", "Verification flow completed")
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun logStartScreen(name: String, resourceType: String?, handler: ResponseHandler?) {
        // A repeat entry is skipped when the mapped step and mapped resource type both match. For
        // example, "liveness_check" right after "insurance_card_scan" with the same resource type
        // logs nothing and only notifies the handler.
        if (mapScreenName(name) == currentStep && mapResourceType(resourceType) == this.resourceType) {
            handler?.sender?.invoke(null, false, null)
            return
        }
        if (currentStep.isNotEmpty()) {
            // Must run before the fields below are overwritten, because logFinishScreen reads the
            // old step, start time and resource type. Its events go to the default no-op callback.
            logFinishScreen()
        }
        stepStartTime = System.currentTimeMillis()
        currentStep = mapScreenName(name)
        this.resourceType = mapResourceType(resourceType)
        val properties = buildEventObject().apply {
            val message = "User enters step: $currentStep"
            put("step", currentStep)
            // The qualified name is needed because the resourceType parameter shadows the field.
            this@VerificationLogger.resourceType?.let { put("resource_type", it) }
            put("message", message)
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun logStartManualSelfieRecord(retryCount: Int, handler: ResponseHandler?) {
        val properties = buildEventObject().apply {
            put("retry_count", retryCount)
            put("message", "Manual selfie video recording starts")
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun logStopManualSelfieRecord(retryCount: Int, duration: Long, handler: ResponseHandler?) {
        val properties = buildEventObject().apply {
            put("retry_count", retryCount)
            put("duration", duration)
            put("message", "Manual selfie video recording ends")
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun logManualSelfieUploaded(
        success: Boolean,
        result: String?,
        retryCount: Int,
        duration: Long,
        fileSize: Int,
        handler: ResponseHandler?
    ) {
        // A failed upload is saved at WARNING, a successful one at INFO.
        val level = if (success) LogLevel.INFO else LogLevel.WARNING
        val properties = buildEventObject().apply {
            put("duration", duration)
            put("retry_count", retryCount)
            put("result", result)
            put("success", success)
            put("file_size", fileSize)
            put("message", "Selfie video uploaded")
        }
        logRemotely(level, properties)
        logsRepository.saveSession(level, properties, handler ?: defaultCallback)
    }

    override fun logFinalResourceUploading(
        success: Boolean,
        result: String?,
        retryCount: Int,
        duration: Long,
        resourcesSize: Int,
        resourcesNumber: Int,
        handler: ResponseHandler?
    ) {
        // Always saved at INFO; success is only recorded as a property.
        val properties = buildEventObject().apply {
            put("duration", duration)
            put("retry_count", retryCount)
            put("result", result)
            put("success", success)
            put("resources_size", resourcesSize)
            put("resources_number", resourcesNumber)
            put("message", "Resources uploaded")
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun logChallengeDuration(startTime: Long, challenge: ChallengeResponse, handler: ResponseHandler?) {
        // startTime is supplied by the caller in epoch milliseconds and is compared with the
        // current clock.
        val duration = System.currentTimeMillis() - startTime
        val properties = buildEventObject().apply {
            put("duration", duration)
            put("challenge_type", challenge.type)
            put("challenge_parameters", JSONObject().apply {
                put("distance", challenge.parameters?.distance)
                put("timeout", challenge.parameters?.timeout)
                put("validation_duration", challenge.parameters?.validationDuration)
            })
            put("reason", "Challenge passed")
            put("message", "Challenge passed")
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    override fun logChallengeTimeout(challenge: ChallengeResponse, handler: ResponseHandler?) {
        val properties = buildEventObject().apply {
            put("reason", "challenge timeout exceeded")
            put("message", "Active liveness timed out")
            put("challenge_type", challenge.type)
            put("challenge_parameters", JSONObject().apply {
                put("distance", challenge.parameters?.distance)
                put("timeout", challenge.parameters?.timeout)
                put("validation_duration", challenge.parameters?.validationDuration)
            })
        }
        logRemotely(LogLevel.INFO, properties)
        logsRepository.saveSession(LogLevel.INFO, properties, handler ?: defaultCallback)
    }

    private fun logRemotely(type: LogLevel, message: JSONObject) {
        // Intentionally does nothing.
    }

    private fun logRequestParams(request: Request, params: Map<String, String?>, level: LogLevel) {
        // Gives a header such as "[PARAMS] POST /v1/upload", with the parameters attached as JSON
        // through sendMessage.
        val message = StringBuilder().append("[PARAMS] ").append(request.method).append(" ").append(request.url.toUri().path).toString()
        val json = JSONObject()
        // A null value removes that key in org.json, so null parameters are left out of the event.
        for ((key, value) in params) {
            json.put(key, value)
        }
        sendMessage(message, level, json)
    }

    companion object Factory {
        /**
         * Each call returns a new, unconfigured logger, whose lateinit properties must then be
         * set.
         */
        fun create(): VerificationLogger = VerificationLogger()
    }
}
