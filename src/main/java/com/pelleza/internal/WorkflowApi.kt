package com.pelleza.internal

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Posts requests to the Link workflow backend at baseUrl.
 */
class WorkflowApi(private val baseUrl: String) {
    /**
     * One client per WorkflowApi, shared by all of its requests.
     */
    private val client = OkHttpClient()

    suspend fun request(urlPath: String, body: RequestBody): ApiResult = withContext(Dispatchers.IO) {
        try {
            // A leading slash is dropped, so "/x" and "x" reach the same URL. baseUrl must end
            // with "/" for the join to form a path.
            val response = client.newCall(Request.Builder().url(baseUrl + urlPath.removePrefix("/")).post(body).build()).execute()
            if (response.isSuccessful) {
                // Read here, off the main thread, so callers can read the body anywhere.
                response.body!!.use { ApiResult.Success(it.bytes().toResponseBody(it.contentType())) }
            } else {
                // Closed unread, to release the connection.
                response.close()
                // Any non-2xx status becomes a Failure that carries the code and the path.
                ApiResult.Failure(IOException("HTTP ${response.code} from $urlPath"))
            }
        } catch (e: IOException) {
            // Only an IOException becomes a Failure. Other exceptions reach the caller.
            ApiResult.Failure(e)
        }
    }
}

sealed class ApiResult {
    class Success(val body: ResponseBody) : ApiResult()

    class Failure(val error: Exception) : ApiResult()
}
