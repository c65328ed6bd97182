/*
 * Stores log entries as string pairs in a private preferences file, and writes and clears are
 * applied asynchronously through apply. getEntries casts every value to String, so a non-string
 * value in that file would throw.
 */
package com.velvefen.passbase_sdk.data.local.storage

import android.content.Context

internal class SharedPrefsLogStore private constructor(context: Context) : KeyValueStore {

    private val logsSharedPreferences = context.getSharedPreferences(
        "sp_log",
        Context.MODE_PRIVATE
    )

    companion object Factory {
        fun create(context: Context) = SharedPrefsLogStore(context)
    }

    override fun put(logKey: String, logValue: String) {
        logsSharedPreferences.edit().putString(logKey, logValue).apply()
    }

    override fun getEntries(): Map<String, String> {
        return logsSharedPreferences.all.mapValues { it.value as String }
    }

    override fun clear() {
        logsSharedPreferences.edit().clear().apply()
    }
}
