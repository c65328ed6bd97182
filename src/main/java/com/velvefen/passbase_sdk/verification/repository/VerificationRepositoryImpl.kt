package com.velvefen.passbase_sdk.verification.repository

import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.data.request.params.RequestParamsBuilder
import com.velvefen.passbase_sdk.data.source.api.ApiService
import com.velvefen.passbase_sdk.model.DocumentScan
import com.velvefen.passbase_sdk.multipart.MultipartBuilder
import com.velvefen.passbase_sdk.util.NetworkUtils
import com.velvefen.passbase_sdk.util.environment.AppEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Sends the captured documents (POST /identities) and the chosen reusable resources
 * (POST /identities/reusable_resources); the answer goes to the handler on the main thread (it drives the screens).
 */
internal class VerificationRepositoryImpl private constructor(
    private val apiDataSource: ApiService,
    private val multipartBuilder: MultipartBuilder,
    private val paramsBuilder: RequestParamsBuilder
) : SubmissionService {

    lateinit var logManager: SessionEventLogger

    override fun submitIds(token: String?, ids: List<String>, callback: ResponseHandler) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Without a token the key part is left out, while the logged params still list it as null.
        token?.let { builder.addFormDataPart("identity_access_key", it) }
        // There is one part per id, all under the same array-style name. An empty list sends no id
        // part.
        ids.forEach { builder.addFormDataPart("resource_ids[]", it) }
        // These params only feed the request log. The multipart body is what gets sent.
        val params = mutableMapOf<String, String?>("identity_access_key" to token, "resource_ids" to ids.joinToString(","))
        post("/identities/reusable_resources", builder.build(), params, callback)
    }

    override fun submit(authToken: String?, id: String?, selectedCountryIso: String?, scans: List<DocumentScan>, callback: ResponseHandler) {
        val params: Map<String, String?> = paramsBuilder.build(authToken, id, selectedCountryIso, scans)
        post("/identities", multipartBuilder.build(authToken, id, selectedCountryIso, scans), params, callback)
    }

    private fun post(path: String, body: RequestBody, params: Map<String, String?>, callback: ResponseHandler) {
        // Without a live token nothing is sent. The handler is called at once on the caller's
        // thread, with no body, failure and no code.
        if (!apiDataSource.isAliveToken) {
            callback.sender(null, false, null)
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // The request runs on the default dispatcher. Only the handler call comes back to
            // Main.
            val resultPair = GlobalScope.async {
                val request: Request = apiDataSource.newRequestBuilder()
                    .url(AppEnvironment.INSTANCE.getUrl() + path)
                    .post(body)
                    .build()
                val response = apiDataSource.newCall(request)
                val responseBody = apiDataSource.readResponseBody(response?.body?.byteStream())
                logManager.sendRequest(request, params, LogLevel.DEBUG)
                // When there is no response, the code is passed on as null.
                logManager.sendResponse(responseBody, response?.code)
                Pair(responseBody, response?.code)
            }.await()
            callback.sender(resultPair.first, NetworkUtils.isHttpSuccessCode(resultPair.second), resultPair.second)
        }
    }

    companion object Factory {
        fun create(
            apiDataSource: ApiService,
            multipartBuilder: MultipartBuilder,
            paramsBuilder: RequestParamsBuilder
        ): VerificationRepositoryImpl = VerificationRepositoryImpl(apiDataSource, multipartBuilder, paramsBuilder)
    }
}
