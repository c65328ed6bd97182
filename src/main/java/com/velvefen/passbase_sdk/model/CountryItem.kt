package com.velvefen.passbase_sdk.model

import android.content.Context
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import org.json.JSONArray

/**
 * A country of the raw `countries` list: [{"code": "de", "name": "Germany"}, ...].
 */
class CountryItem(val name: String, val code: String) {
    /**
     * load sets neither field, so every loaded item starts available with flagResId 0.
     */
    var isAvailable = true
    var flagResId = 0

    companion object {
        /**
         * Any read or parse failure, including an entry without name or code, is logged and gives
         * an empty list instead of a partial one.
         */
        fun load(context: Context, logger: SessionEventLogger): List<CountryItem> = try {
            val json = JSONArray(context.resources.openRawResource(R.raw.countries).bufferedReader().use { it.readText() })
            (0 until json.length()).map { json.getJSONObject(it).run { CountryItem(getString("name"), getString("code")) } }
        } catch (e: Exception) {
            logger.sendMessage("CountryItem.load " + e.message, LogLevel.ERROR)
            emptyList()
        }
    }
}
