/*
 * Declares the logging contract used across a session: free-form messages at a LogLevel, outgoing
 * OkHttp requests with their response bodies and codes, and typed events for screens, selfie
 * recording, challenges, resource uploads and the session's start, cancellation and completion.
 * Most reporting methods end with an optional ResponseHandler that defaults to null, so callers
 * may ignore the outcome. Delivery, buffering and ordering are decided by implementations.
 */
package com.velvefen.passbase_sdk.analytics

import com.velvefen.passbase_sdk.model.ChallengeResponse
import com.velvefen.passbase_sdk.model.LoggerInitInfo
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import okhttp3.Request
import org.json.JSONObject

interface SessionEventLogger {

    /**
     * Error details arrive as a JSONObject rather than a Throwable, so callers serialise them
     * before calling.
     */
    fun sendMessage(
        message: String,
        logLevel: LogLevel,
        exception: JSONObject? = null,
        attempt: Boolean = true,
        handler: ResponseHandler? = null,
    )

    fun sendResponse(
        responseBody: String?,
        responseCode: Int?,
        handler: ResponseHandler? = null
    )

    fun sendRequest(
        apiRequest: Request,
        extraParams: Map<String, String?>? = null,
        level: LogLevel,
        handler: ResponseHandler? = null,
    )

    val sdkVersion: String

    /**
     * Nullable, so consumers must cope with no session id being available.
     */
    val sessionId: String?

    fun logLine(line: String)

    fun logState(loggerInitInfo: LoggerInitInfo)

    fun reset()

    fun logEvent(event: String)

    /**
     * Reports the outcome with counts of succeeded versus expected resources and expected selfie
     * photos, plus a combined size.
     */
    fun logFinalResourceUploading(
        success: Boolean,
        error: String?,
        resourcesSucceed: Int,
        resourceSize: Long,
        totalExpectedResources: Int,
        selfiePhotosExpected: Int,
        handler: ResponseHandler? = null
    )

    fun logManualSelfieUploaded(
        success: Boolean,
        error: String?,
        photosTaken: Int,
        photosSize: Long,
        expectedPhotosCount: Int,
        handler: ResponseHandler? = null
    )

    fun logStartScreen(name: String, supportedIdTypes: String? = null, handler: ResponseHandler? = null)

    fun startTimeForActivity(handler: ResponseHandler? = null)

    fun logSessionStart(handler: ResponseHandler? = null)

    fun logSessionCancelled(handler: ResponseHandler? = null)

    fun logStartManualSelfieRecord(eventSource: Int, handler: ResponseHandler? = null)

    /**
     * The time value's unit is set by the caller and implementation; this signature does not fix
     * it.
     */
    fun logStopManualSelfieRecord(
        eventSource: Int,
        time: Long,
        handler: ResponseHandler? = null
    )

    fun logChallengeDuration(
        time: Long,
        selectedChallenge: ChallengeResponse,
        handler: ResponseHandler? = null
    )

    fun logSessionCompleted(handler: ResponseHandler? = null)

    fun logFinishScreen(handler: ResponseHandler? = null)

    fun logChallengeTimeout(
        selectedChallenge: ChallengeResponse,
        handler: ResponseHandler? = null
    )

    fun logTotalChallengeTimeout(
        selectedChallenge: ChallengeResponse,
        handler: ResponseHandler? = null
    )
}
