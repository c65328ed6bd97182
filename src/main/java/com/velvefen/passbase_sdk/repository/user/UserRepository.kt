/*
 * Sends two kinds of user request to the backend. reportStatus looks a user up with a GET on the
 * URL-encoded e-mail, and reportError posts the e-mail and an optional consent timestamp as a
 * multipart form. Each first checks a precondition; if that fails, the handler is called at once
 * with a null body, false and a null code. Otherwise the request runs in a background coroutine
 * and is logged through logManager, and the handler gets the body, a success flag and the HTTP
 * code.
 */
package com.velvefen.passbase_sdk.repository.user

import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.data.source.api.ApiService
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.util.NetworkUtils
import com.velvefen.passbase_sdk.util.environment.AppEnvironment
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.Request

class UserRepository private constructor(private val apiDataSource: ApiService): StatusReporter {

    /**
     * The constructor is private, so instances are built here.
     */
    companion object Factory {
        fun create(apiDataSource: ApiService): UserRepository =
            UserRepository(apiDataSource)
    }

    /**
     * Must be set before either report method runs, since logging and encoding errors read it;
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var logManager: SessionEventLogger

    override fun reportStatus(email: String, result: ResponseHandler) {

        val encodedEmail = getEmailUTF(email)

        // A blank API key, a blank e-mail or a failed encoding each skip the network call.
        if (canPostUser(email, encodedEmail)) {

            // The handler is invoked from this background coroutine, not the caller's thread, and
            // GlobalScope ties the work to no lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                // Fetch the user for this e-mail
                val resultPair = GlobalScope.async {
                    val url = AppEnvironment.INSTANCE.getUrl() + "/users?email=$encodedEmail"
                    val request = apiDataSource.newRequestBuilder()
                        .url(url)
                        .get()
                        .build()
                    val response = apiDataSource.newCall(request)
                    // When the call yields no response, the stream is null and a null code is
                    // passed on.
                    val stream = response?.body?.byteStream()
                    val responseBody = apiDataSource.readResponseBody(stream)

                    logGetDetails(
                        apiRequest = request,
                        responseBody = responseBody,
                        responseCode = response?.code
                    )

                    return@async Pair(responseBody, response?.code)
                }.await()

                result.sender(
                    resultPair.first,
                    NetworkUtils.isHttpSuccessCode(resultPair.second),
                    resultPair.second
                )
            }
        } else {
            result.sender(null,false, null)
        }
    }

    private fun canPostUser(email: String, encodedEmail: String?): Boolean = SdkConfig.getSdkConfig()
        .apiKey.isNotBlank() && email.isNotBlank() && encodedEmail != null

    /**
     * Returns null instead of throwing, which canPostUser treats as a rejected e-mail.
     */
    private fun getEmailUTF(email: String): String? = try {
        URLEncoder.encode(email, Charsets.UTF_8.toString())
    } catch (ex: Exception) {
        logManager.sendMessage("UserRepository.getEmailUTF error in URLEncoder.encode $email", LogLevel.ERROR)
        null
    }

    override fun reportError(email: String, consent: String?, result: ResponseHandler) {
        // This path checks only isAliveToken, not the API key or the e-mail.
        if(apiDataSource.isAliveToken) {

            GlobalScope.launch(Dispatchers.IO) {
                val resultPair = GlobalScope.async {
                    val url = AppEnvironment.INSTANCE.getUrl() + "/users"
                    val requestBuilder = apiDataSource.newRequestBuilder()
                        .header("Content-Type", "application/octet-stream")
                        .url(url)
                    val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    builder.addFormDataPart("email", email)
                    // Null or blank consent is left out of the form, and logPostDetails applies
                    // the same rule.
                    if (consent != null && consent.isNotBlank()) {
                        builder.addFormDataPart("user_consent_timestamp", consent)
                    }
                    requestBuilder.post(builder.build())

                    val request = requestBuilder.build()
                    val response = apiDataSource.newCall(request)
                    val stream = response?.body?.byteStream()
                    val responseBody = apiDataSource.readResponseBody(stream)

                    logPostDetails(apiRequest = request, email = email, consent = consent, responseBody = responseBody, responseCode = response?.code)

                    return@async Pair(responseBody, response?.code)
                }.await()

                result.sender(
                    resultPair.first,
                    NetworkUtils.isHttpSuccessCode(resultPair.second),
                    resultPair.second
                )
            }
        } else {
            result.sender(null,false, null)
        }
    }

    private fun logPostDetails(
        apiRequest: Request,
        email: String,
        consent: String?,
        responseBody: String?,
        responseCode: Int?
    ) {
        // Mirrors the sent form fields; consent "" logs only the email entry.
        val params = mutableMapOf("email" to email)
        if (consent != null && consent.isNotBlank()) {
            params["user_consent_timestamp"] = consent
        }
        logManager.sendRequest(
            apiRequest = apiRequest,
            extraParams = params,
            level = LogLevel.DEBUG
        )
        logManager.sendResponse(responseBody = responseBody, responseCode = responseCode)
    }

    private fun logGetDetails(
        apiRequest: Request,
        responseBody: String?,
        responseCode: Int?
    ) {
        // No extra params are logged because the GET carries the e-mail in its URL.
        logManager.sendRequest(
            apiRequest = apiRequest,
            extraParams = null,
            level = LogLevel.DEBUG
        )
        logManager.sendResponse(responseBody = responseBody, responseCode = responseCode)
    }
}
