package com.pelleza.internal

import android.content.Context
import java.util.UUID

/**
 * The SDK's stored preferences.
 */
class PreferenceStore(context: Context) {
    private val preferences = context.getSharedPreferences("link_preferences", Context.MODE_PRIVATE)

    /**
     * Identifies this installation to the workflow across Link sessions; made on first use.
     */
    val persistentId: String
        get() = preferences.getString("persistent_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("persistent_id", it).apply() }
}
