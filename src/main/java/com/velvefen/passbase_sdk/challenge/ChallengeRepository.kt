/*
 * Sends a verification session's identity-challenge requests to the backend and hands each reply
 * back through a ResponseHandler. fetch, post and uploadFile each check a precondition, then
 * launch a main-dispatcher coroutine that awaits a GlobalScope.async block. That block builds a
 * multipart form POST, runs it through apiDataSource, reads the body, logs the request and
 * response, and returns the body with the HTTP code. The video-marker JSON stored by sendJson is
 * shared state that uploadFile sends and logs, so it should be set before uploading. logManager
 * must be assigned before any request runs.
 */
package com.velvefen.passbase_sdk.challenge

import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.data.source.api.ApiService
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.util.NetworkUtils
import com.velvefen.passbase_sdk.util.environment.AppEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

internal class ChallengeRepository private constructor(private val apiDataSource: ApiService) : NetworkClient{

    /**
     * Assigned from outside after create; reading it before assignment throws
     * UninitializedPropertyAccessException, which would happen inside the async block of any
     * request.
     */
    lateinit var logManager: SessionEventLogger
    /**
     * Starts as an empty JSON object, so an upload made before sendJson sends that empty object as
     * face_video_markers.
     */
    private var jsonVideoMarkersInfo: JSONObject = JSONObject()

    internal companion object FACTORY {
        fun create(apiDataSource: ApiService): ChallengeRepository {
            return ChallengeRepository(apiDataSource)
        }
    }

    /**
     * Replaces the stored markers rather than merging them, so the last call before uploadFile is
     * the one that gets sent.
     */
    override fun sendJson(jsonVideoMarkersInfo: JSONObject) {
        this.jsonVideoMarkersInfo = jsonVideoMarkersInfo
    }

    /**
     * Asks for the next challenge by challenge_id; result.sender receives the body, whether the
     * code counts as HTTP success, and the code itself.
     */
    override fun fetch(challengeId: String, result: ResponseHandler) {
        if (apiDataSource.isAliveToken) {
            // The network work runs in async on GlobalScope's default dispatcher, off the main
            // thread, while await suspends this coroutine, so the callback below runs on the main
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                val (responseBody, responseCode) = GlobalScope.async {
                    val url = "${AppEnvironment.INSTANCE.getUrl()}/challenges/next"
                    val requestBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            addFormDataPart("challenge_id", challengeId)
                        }
                        .build()
                    val request = apiDataSource
                        .newRequestBuilder()
                        .url(url)
                        .post(requestBody)
                        .build()
                    val response = apiDataSource.newCall(request)
                    // response may be null, in which case a null stream is passed on and
                    // responseCode stays null, so the success flag comes from
                    // isHttpSuccessCode(null).
                    val responseBody = apiDataSource.readResponseBody(response?.body?.byteStream())

                    logChallengeRequest(request, challengeId, responseBody, response?.code)
                    Pair(responseBody, response?.code)
                }.await()
                result.sender(
                    responseBody,
                    NetworkUtils.isHttpSuccessCode(responseCode),
                    responseCode
                )
            }
        } else {
            // Without a live token no request is made, and the handler is called at once on the
            // caller's thread with no body, failure and no code.
            result.sender(null, false, null)
        }
    }

    /**
     * Starts the challenge flow for a verification session; it follows the same steps as fetch but
     * is logged without a parameter map.
     */
    override fun post(sessionId: String, result: ResponseHandler) {
        if (apiDataSource.isAliveToken) {
            GlobalScope.launch(Dispatchers.Main) {
                val (responseBody, responseCode) = GlobalScope.async {
                    val url = "${AppEnvironment.INSTANCE.getUrl()}/challenges/start"
                    val requestBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            addFormDataPart("verification_session_id", sessionId)
                        }
                        .build()
                    val request = apiDataSource
                        .newRequestBuilder()
                        .url(url)
                        .post(requestBody)
                        .build()
                    val response = apiDataSource.newCall(request)
                    val responseBody = apiDataSource.readResponseBody(response?.body?.byteStream())

                    logResponse(request, responseBody, response?.code)
                    Pair(responseBody, response?.code)
                }.await()
                result.sender(
                    responseBody,
                    NetworkUtils.isHttpSuccessCode(responseCode),
                    responseCode
                )
            }
        } else {
            result.sender(null, false, null)
        }
    }

    override fun uploadFile(
        email: String,
        sessionId: String,
        videoFile: File?,
        metadata: String?,
        result: ResponseHandler
    ) {
        // The upload is made only when canSaveVideo holds; otherwise the handler gets a failure
        // synchronously, in the same way as the token check in fetch and post.
        if (canSaveVideo(email, videoFile)) {
            GlobalScope.launch(Dispatchers.Main) {
                val (responseBody, responseCode) = GlobalScope.async {
                    val url = "${AppEnvironment.INSTANCE.getUrl()}/users"
                    val builder = apiDataSource.newRequestBuilder().url(url)
                    val requestBody: RequestBody =
                        MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                            val mediaType = "video/mp4".toMediaTypeOrNull()
                            // The !! cannot throw here because canSaveVideo rejected a null file
                            // before the coroutine started.
                            val videoBody = videoFile!!.asRequestBody(mediaType)
                            addFormDataPart("verification_session_id", sessionId)
                            addFormDataPart("email", email)
                            addFormDataPart("face_video", videoFile.name, videoBody)
                            addFormDataPart("face_video_markers", jsonVideoMarkersInfo.toString())
                            // A null or blank metadata string leaves the part out entirely;
                            // logSaveVideoRequest applies the same rule, so the log matches the
                            // form.
                            if (!metadata.isNullOrBlank()) {
                                addFormDataPart("metadata", metadata)
                            }
                        }.build()

                    val request = builder.post(requestBody).build()
                    val response = apiDataSource.newCall(request)
                    val responseBody = apiDataSource.readResponseBody(response?.body?.byteStream())
                    logSaveVideoRequest(
                        request,
                        email,
                        sessionId,
                        videoFile!!.name,
                        metadata,
                        responseBody,
                        response?.code
                    )
                    Pair(responseBody, response?.code)
                }.await()
                result.sender(
                    responseBody,
                    NetworkUtils.isHttpSuccessCode(responseCode),
                    responseCode
                )
            }
        } else {
            result.sender(null, false, null)
        }
    }

    /**
     * All four conditions must hold: a configured API key, a non-blank email, and a video file
     * that exists on disk at the moment of the check.
     */
    private fun canSaveVideo(email: String, file: File?): Boolean =
        SdkConfig.sdkConfig.apiKey.isNotBlank() &&
                email.isNotBlank() && file != null && file.exists()

    private fun logChallengeRequest(request: Request, challengeId: String, responseBody: String?, code: Int?) {
        val params = mutableMapOf("challenge_id" to challengeId)
        logManager.sendRequest(request, params, LogLevel.DEBUG)
        logManager.sendResponse(responseBody, code)
    }

    private fun logResponse(request: Request, responseBody: String?, code: Int?) {
        logManager.sendRequest(request, null, LogLevel.DEBUG)
        logManager.sendResponse(responseBody, code)
    }

    private fun logSaveVideoRequest(
        request: Request,
        email: String,
        sessionId: String,
        fileName: String,
        metadata: String?,
        responseBody: String?,
        code: Int?
    ) {
        // Mirrors the upload form fields for the log, with the file name in place of the video
        // bytes.
        val fields = mutableMapOf(
            "verification_session_id" to sessionId,
            "email" to email,
            "face_video" to fileName,
            "face_video_markers" to jsonVideoMarkersInfo.toString()
        )
        if (!metadata.isNullOrBlank()) {
            fields["metadata"] = metadata
        }

        logManager.sendRequest(request, fields, LogLevel.DEBUG)
        logManager.sendResponse(responseBody, code)
    }

}
