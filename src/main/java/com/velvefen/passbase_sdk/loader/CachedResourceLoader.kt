/*
 * Fetches resources over HTTP with OkHttp and keeps each successful body, with its content type,
 * in an in-memory map keyed by URL, so later requests for that URL skip the network. download
 * checks the URL with isCached, then consults the map, then falls back to an asynchronous request
 * that fills the map and reports through the same callback. Only Factory.create builds instances,
 * since the constructor is private, and each instance owns its own client and cache.
 */
package com.velvefen.passbase_sdk.loader

import android.webkit.URLUtil
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class CachedResourceLoader private constructor() : FileDownloader {

    private val client = OkHttpClient()

    /**
     * ConcurrentHashMap because OkHttp callbacks write here on dispatcher threads while download
     * reads from the caller's thread.
     */
    private val responseCache : MutableMap<String, Pair<MediaType?, ByteArray>> = ConcurrentHashMap()

    companion object Factory {
        fun create() : CachedResourceLoader = CachedResourceLoader()
    }

    override fun isCached(resourceUrl: String?): Boolean {
        // True for any non-null URL that URLUtil accepts; responseCache is not consulted.
        return resourceUrl != null && URLUtil.isValidUrl(resourceUrl)
    }

    override fun download(resourceUrl: String?, loadCallback: (Pair<MediaType?, ByteArray>?) -> Unit) {
        when {
            !isCached(resourceUrl) -> {
                loadCallback(null)
            }
            // The non-null assertion holds because the first branch already handled null.
            responseCache.containsKey(resourceUrl!!) -> {
                loadCallback(responseCache[resourceUrl])
            }
            else -> {
                request(resourceUrl, loadCallback)
            }
        }
    }

    /**
     * loadCallback runs on an OkHttp background thread, and two downloads of the same uncached URL
     * each start a request.
     */
    private fun request(url: String, loadCallback: (Pair<MediaType?, ByteArray>?) -> Unit) {
        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).enqueue(object: Callback {

            override fun onFailure(call: Call, e: IOException) {
                loadCallback(null)
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { // use method closes resources properly when exception is thrown
                    if (!response.isSuccessful) {
                        loadCallback(null)
                    } else {
                        response.body?.run {
                            // bytes() reads the whole body into memory before caching it.
                            val responsePair = contentType() to bytes()
                            responseCache[url] = responsePair
                            loadCallback(responsePair)
                        } ?: loadCallback(null)
                    }
                }
            }
        })
    }
}
