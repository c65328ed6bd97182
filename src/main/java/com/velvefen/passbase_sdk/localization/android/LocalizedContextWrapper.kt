/*
 * Wraps a Context so that resource lookups go through LocalizedResources, which is built from the
 * base context's resources and the remote localization source. Requests for the layout inflater
 * return a WidgetLayoutInflater instead. That inflater is built lazily on first request, once per
 * wrapper, from the base context's inflater with this wrapper passed in. Every other system
 * service comes from the base context unchanged.
 */
package com.velvefen.passbase_sdk.localization.android

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.LayoutInflater
import com.velvefen.passbase_sdk.localization.RemoteLocalization

internal class LocalizedContextWrapper(context: Context, remoteLocalizationManager: RemoteLocalization) : ContextWrapper(context) {

    private val localizedResources: LocalizedResources = LocalizedResources(context.resources, remoteLocalizationManager)

    private val lazyInflater: WidgetLayoutInflater by lazy {
        val inflater = WidgetLayoutInflater(LayoutInflater.from(baseContext), this)
        inflater
    }

    override fun getResources(): Resources = localizedResources

    override fun getSystemService(name: String): Any? =
        when (name) {
            LAYOUT_INFLATER_SERVICE -> getInflater()
            else -> super.getSystemService(name)
        }

    private fun getInflater(): WidgetLayoutInflater = lazyInflater
}
