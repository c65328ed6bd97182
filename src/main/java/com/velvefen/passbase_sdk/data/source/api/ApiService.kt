/*
 * Defines how the API layer builds requests, runs them and reads bodies. newCall falls back to the
 * implementation's own client when none is passed.
 */
package com.velvefen.passbase_sdk.data.source.api

import org.json.JSONObject
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.InputStream

interface ApiService {
    fun readResponseBody(stream: InputStream?): String?
    fun newCall(request: okhttp3.Request?, client: OkHttpClient? = null): Response?
    fun getClientInformation(): JSONObject?
    val isAliveToken: Boolean
    fun newRequestBuilder(): okhttp3.Request.Builder
}
