/*
 * Keeps log lines in a key-value store and posts JSON log payloads to a remote log intake. addLog
 * writes entries under unique keys, getLogs joins the stored values into one newline-separated
 * string, and clear empties the store. saveSession builds the target URL from the level, session
 * id and platform, optionally moves it to the environment's log host, adds client information to
 * the payload, and posts it on the IO dispatcher before reporting through the handler.
 */
package com.velvefen.passbase_sdk.data.network.session

import android.text.TextUtils
import com.velvefen.passbase_sdk.PassbaseSdk.AppBundle
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.data.source.api.ApiService
import com.velvefen.passbase_sdk.data.local.storage.KeyValueStore
import com.velvefen.passbase_sdk.util.NetworkUtils
import com.velvefen.passbase_sdk.util.environment.AppEnvironment
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong

internal class LogsRepositoryImpl private constructor(
    private val sharedPreferenceDataSource: KeyValueStore,
    private val apiDataSource: ApiService,
    private val logManager: SessionEventLogger
) :
    SessionStore {

    /**
     * Per-instance counter; the first key suffix is 1, and the atomic increment gives concurrent
     * addLog calls distinct suffixes.
     */
    private val logCount = AtomicLong()

    override fun getLogs(): String?
        {
            // Only the values are used; the time-based keys are dropped here.
            val list = sharedPreferenceDataSource.getEntries().values.toMutableList()
            // Sorts the log texts themselves, not their keys, so "b" and "a" come back as "a\nb".
            list.sort()
            val string = TextUtils.join("\n", list)
            // An empty store gives null rather than the joined string.
            return if (list.isEmpty()) null else string
        }

    override fun addLog(log: String) {
        // Each entry is keyed by the current epoch time in milliseconds and a running count, so two
        // writes in the same millisecond keep their own keys.
        sharedPreferenceDataSource.put("${System.currentTimeMillis()}_${logCount.incrementAndGet()}", log)
    }

    /**
     * Removes every entry from the key-value store.
     */
    override fun clear() {
        sharedPreferenceDataSource.clear()
    }

    fun buildLogUrl(logLevel: LogLevel): String {
        // The env tag is the session id, or "sandbox" when that is null.
        val environment = logManager.sessionId ?: "sandbox"
        // Integration type codes: 2 is React Native, 3 is Flutter, anything else native Android
        val service = when (AppBundle.platform) {
            2 -> "RN"
            3 -> "Flutter"
            else -> "Android"
        }
        // The format fills the service, status and env slots. If the environment's log URL parses,
        // only its scheme, host and port replace the intake's, keeping path and query; an http log
        // URL on port 8080 yields the same path and query on that scheme, host and port. A null or
        // unparseable log URL leaves the formatted URL unchanged.
        return String.format(
            "https://mobile-http-intake.logs.datadoghq.eu/v1/input/<DATADOG_CLIENT_TOKEN>/?ddsource=Android&service=%s&status=%s&ddtags=env:%s",
            service,
            logLevel.status,
            environment
        ).let { url -> AppEnvironment.INSTANCE.getLogUrl()?.toHttpUrlOrNull()?.let { base ->
            url.toHttpUrl().newBuilder().scheme(base.scheme).host(base.host).port(base.port).build().toString() } ?: url }
    }

    override fun saveSession(logLevel: LogLevel, payload: JSONObject, resultCallback: ResponseHandler) {
        val url = buildLogUrl(logLevel)
        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        // Mutates the caller's JSONObject, adding or overwriting its client_information key.
        payload.put("client_information", apiDataSource.getClientInformation())
        val jsonBodyStr = payload.toString()
        val body: RequestBody = RequestBody.create(mediaType, jsonBodyStr)
        val request = Request.Builder().header("Content-Type", "application/json")
            .url(url)
            .post(body)
            .build()
        // The request is built on the caller's thread; only the network call moves to the
        // background.
        GlobalScope.launch(Dispatchers.IO) {
            val deferred = GlobalScope.async {
                // A fresh client with OkHttp default timeouts is created for every call.
                val response: Response? = apiDataSource.newCall(request, client = OkHttpClient())
                val responseBodyStringResult = response?.body?.byteStream()
                val responseContent = apiDataSource.readResponseBody(responseBodyStringResult)
                val responseCode = response?.code
                Pair(responseContent, responseCode)
            }
            val result = deferred.await()
            // The handler runs on an IO dispatcher thread; a null response reports a null body and
            // a null code.
            resultCallback.sender(result.first, NetworkUtils.isHttpSuccessCode(result.second), result.second)
        }

    }

    companion object {
        fun create(
            sharedPreferenceDataSource: KeyValueStore,
            apiDataSource: ApiService,
            logManager: SessionEventLogger
        ): LogsRepositoryImpl {
            return LogsRepositoryImpl(
                sharedPreferenceDataSource,
                apiDataSource,
                logManager
            )
        }
    }
}
