/*
 * Builds authenticated OkHttp requests and runs them synchronously for the API layer.
 * newRequestBuilder stamps each request with the API key from SdkConfig, version headers and a
 * client-information JSON from getClientInformation. Callers add the URL and body, pass the
 * request to newCall, then read the body with readResponseBody. Both newCall and readResponseBody
 * turn exceptions into null or an empty string and log them through logManager. The only mutable
 * state is the last failed URL, shared across calls.
 */
package com.velvefen.passbase_sdk.data.source.api

import android.os.Build
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.PassbaseSdk.AppBundle
import com.velvefen.passbase_sdk.model.PackageUtils
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.extensions.EmailValidator
import org.json.JSONObject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

internal class ApiClient private constructor(private val logManager: SessionEventLogger) : ApiService {

    /**
     * This is the default client for newCall when no other client is given. Connect, read and
     * write each wait up to 60 seconds.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    companion object Factory {
        fun create(logManager: SessionEventLogger) = ApiClient(logManager)
    }

    // URL of the last failed request; a repeated failure of the same URL is not logged again
    private var cachedFailedUrl: String = ""

    /**
     * True when the configured API key has any non-whitespace character. Nothing is checked
     * against the server.
     */
    override val isAliveToken: Boolean
        get() = SdkConfig.sdkConfig.apiKey.isNotBlank()

    override fun getClientInformation(): JSONObject {
        val passbaseSdk = JSONObject()
        passbaseSdk.put("version", SdkConfig.getVersion())
        passbaseSdk.put(
            "library",
            EmailValidator.encode(PackageUtils.versionOf(AppBundle.packageName))
        )
        val livenessSdk = JSONObject()
        livenessSdk.put("version", logManager.sdkVersion)
        passbaseSdk.put("liveness_sdk", livenessSdk)

        val useragentDetails = JSONObject()

        val browser = JSONObject()
        // With org.json, putting null removes the key, so browser serializes as an empty object.
        browser.put("family", null)
        browser.put("version", null)

        val device = JSONObject()
        device.put("brand", Build.MANUFACTURER)
        device.put("category", "Mobile")
        device.put("family", Build.BRAND)
        device.put("model", Build.MODEL)

        val os = JSONObject()
        os.put("family", "Android")
        os.put("version", Build.VERSION.SDK_INT)

        useragentDetails.put("browser", browser)
        useragentDetails.put("device", device)
        useragentDetails.put("os", os)

        val headerJSONBuilder = JSONObject()
        headerJSONBuilder.put("useragent", "passbase-sdk-android@" + SdkConfig.getVersion())
        headerJSONBuilder.put("passbase_sdk", passbaseSdk)
        headerJSONBuilder.put("useragent_details", useragentDetails)
        return headerJSONBuilder
    }

    override fun newRequestBuilder(): okhttp3.Request.Builder {
        // Every header is read from SdkConfig and the package at call time, so a key changed later
        // applies to builders made after the change.
        return Request.Builder()
            .header("X-API-KEY", SdkConfig.sdkConfig.apiKey)
            .header("sdk-version", PackageUtils.versionOf(AppBundle.packageName) + " " + SdkConfig.getVersion())
            .header("User-Agent", "passbase-sdk-android@" + SdkConfig.getVersion())
            .header("X-CLIENT-INFORMATION", getClientInformation().toString())
    }


    override fun newCall(request: okhttp3.Request?, client: OkHttpClient?): Response? {
        if (request == null) return null
        return try {
            // execute blocks the calling thread and returns HTTP error statuses as normal
            // responses. Only transport failures reach the catch.
            val response = if (client != null) {
                client.newCall(request).execute()
            } else {
                httpClient.newCall(request).execute()
            }
            response
        } catch (e: Exception) {
            // Two failures in a row on URL A log once, but a failure on URL B in between makes A
            // log again. A successful call does not reset the stored URL.
            if (cachedFailedUrl == request.url.toString()) {
                null
            } else {
                cachedFailedUrl = request.url.toString()
                logRequestError(request, e)
                null
            }
        }
    }

    private fun logRequestError(
        request: okhttp3.Request,
        e: Exception
    ) {
        val errorDetails = JSONObject()
        errorDetails.put("url", request.url.toString())
        // the API key is left out of the logged headers
        errorDetails.put(
            "headers",
            request.headers.newBuilder().removeAll("X-API-KEY").build().toMultimap()
        )
        errorDetails.put("method", request.method)
        logManager.sendMessage("request error ${e.message}", LogLevel.ERROR, errorDetails)
    }

    /**
     * Line breaks are dropped while joining, and both a null stream and a read error give an empty
     * string, never null.
     */
    override fun readResponseBody(stream: InputStream?) = if (stream != null) {
        try {
            val bufferedReader = BufferedReader(InputStreamReader(stream))
            val stringBuilder = StringBuilder()
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            bufferedReader.close()
            stringBuilder.toString()
        } catch (e: Exception) {
            logManager.sendMessage(
                "API method getResponseFromHttpURLConnection ${e.message}",
                LogLevel.ERROR
            )
            ""
        }
    } else {
        ""
    }

}
