/*
 * Fetches a settings document from the current environment and caches it, reads the cached copy
 * back, and downloads arbitrary URLs either as text or into a file. Each public method launches a
 * GlobalScope coroutine that awaits an inner async block doing the blocking network work, then
 * reports through a ResponseHandler or a lambda. logManager is lateinit and must be assigned
 * before start runs with a live token or saveToFile catches an exception, otherwise Kotlin throws
 * UninitializedPropertyAccessException. Instances are built only through create.
 */
package com.velvefen.passbase_sdk.data.network.download

import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.data.source.api.ApiService
import com.velvefen.passbase_sdk.data.local.storage.FileDataSource
import com.velvefen.passbase_sdk.util.NetworkUtils
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.util.environment.AppEnvironment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit

internal class SettingsRepositoryImpl private constructor(
    private val apiDataSource: ApiService,
    private val fileDataSource: FileDataSource
) : FileDownloader {

    /**
     * Used by logTraffic and by the error path of saveToFile; downloadUrl never touches it.
     */
    lateinit var logManager: SessionEventLogger

    /**
     * Sets only a 10-second read timeout, leaving the other timeouts at OkHttp defaults;
     * downloadUrl is the only caller.
     */
    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    override fun start(result: ResponseHandler) {
        // Without a live token no request is made and the handler is called at once, on the
        // caller's thread, with a null body, false and a null code.
        if (apiDataSource.isAliveToken) {
            // The outer coroutine runs on Main, so the cache write and result.sender happen on the
            // main thread, while the inner GlobalScope.async with no dispatcher runs the request
            // on Dispatchers.Default.
            GlobalScope.launch(Dispatchers.Main) {
                val deferred = GlobalScope.async {
                    val baseEndpoint = AppEnvironment.INSTANCE.getUrl()
                    val endpoint = "$baseEndpoint/settings"
                    val request: Request = apiDataSource.newRequestBuilder()
                        .url(endpoint)
                        .get()
                        .build()
                    val response = apiDataSource.newCall(request)
                    // A null response yields a null stream, which is still handed to
                    // readResponseBody.
                    val responseBodyStringResult = response?.body?.byteStream()
                    val responseContent = apiDataSource.readResponseBody(responseBodyStringResult)
                    logTraffic(request, responseContent, response?.code)
                    Pair(responseContent, response?.code)
                }
                val bodyAndCode = deferred.await()
                // Only a success code refreshes the cache; a 404, for example, saves nothing but
                // still passes its body and 404 to the handler with false.
                if (NetworkUtils.isHttpSuccessCode(bodyAndCode.second)) {
                    fileDataSource.save(bodyAndCode.first)
                }
                result.sender(
                    bodyAndCode.first,
                    NetworkUtils.isHttpSuccessCode(bodyAndCode.second),
                    bodyAndCode.second
                )
            }
        } else {
            result.sender(null, false, null)
        }
    }

    override fun setCallback(onRead: (String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher, so onRead is called from whatever thread
            // fileDataSource.read uses.
            fileDataSource.read(onRead)
        }
    }

    override fun saveToFile(url: String, outputFile: File, onResult: (File?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val deferred: Deferred<File?> = GlobalScope.async {
                // Each call builds its own client with 30-second connect and read timeouts.
                val httpClient = OkHttpClient()
                    .newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()

                try {
                    val response = httpClient.newCall(Request.Builder().url(url).build()).execute()
                    val body = response.body
                    // A code outside 200..299 or a missing body closes the response and yields
                    // null; a 304, for instance, gives null.
                    if (response.code !in (200..299) || body == null) {
                        response.close()
                        return@async null
                    }
                    val file = File(outputFile.toURI())
                    val inputStream: InputStream = body.byteStream()
                    // createNewFile does nothing if the file exists; outputStream then truncates
                    // it anyway.
                    file.createNewFile()
                    // Both use blocks close their streams, and closing the byte stream closes the
                    // response body; data is copied in 1024-byte chunks.
                    file.outputStream().use { output ->
                        inputStream.use { it.copyTo(output, 1024) }
                    }
                    file
                } catch (e: Exception) {
                    val contextJson = JSONObject()
                    contextJson.put("error", e.message)
                    contextJson.put("url", url)
                    logManager.sendMessage("API method getCustomFont", LogLevel.ERROR, contextJson)
                    null
                }
            }
            val file = deferred.await()
            // onResult runs on an IO dispatcher thread, not on Main.
            onResult(file)
        }
    }

    override fun downloadUrl(url: String, result: ResponseHandler) {
        GlobalScope.launch(Dispatchers.IO) {
            val deferred = GlobalScope.async {
                // A blank URL skips the request and reports a null body and a null code.
                if (url.isBlank()) {
                    return@async Pair<String?, Int?>(null, null)
                }
                // Built without apiDataSource.newRequestBuilder, and no token check is made here,
                // unlike start.
                val request: Request = Request.Builder()
                    .url(url)
                    .build()
                val client = createHttpClient()
                val response = apiDataSource.newCall(request, client)
                val responseBodyStringResult = response?.body?.byteStream()
                val responseContent = apiDataSource.readResponseBody(responseBodyStringResult)
                Pair(responseContent, response?.code)
            }
            val bodyAndCode = deferred.await()
            // Unlike start, the handler is called on an IO dispatcher thread and nothing is
            // cached.
            result.sender(
                bodyAndCode.first,
                NetworkUtils.isHttpSuccessCode(bodyAndCode.second),
                bodyAndCode.second
            )
        }
    }

    /**
     * Logs the request at DEBUG first, then the response body and code.
     */
    private fun logTraffic(request: Request, responseBody: String?, responseCode: Int?) {
        logManager.sendRequest(request, null, LogLevel.DEBUG)
        logManager.sendResponse(responseBody, responseCode)
    }

    companion object {
        fun create(
            apiDataSource: ApiService,
            fileDataSource: FileDataSource
        ): SettingsRepositoryImpl {
            return SettingsRepositoryImpl(
                apiDataSource,
                fileDataSource
            )
        }
    }
}
