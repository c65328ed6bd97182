package com.pelleza.internal

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelleza.internal.core.plaidstyleutils.PlaidTitle
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.LocalizedString
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.RenderedAssetAppearance
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.RenderedInstitution
import com.pelleza.link.R

/**
 * The translation, or else the SDK's string resource named by the key; null when neither exists.
 */
fun LocalizedString.resolve(resources: Resources): String? = translation
    ?: key?.let { runCatching { resources.getString(R.string::class.java.getField(it).getInt(null)) }.getOrNull() }

/**
 * Shows the text, or hides the view when there is none.
 */
fun TextView.setOptionalText(text: String?) {
    // Empty text hides the view as well. The text is assigned either way, so a hidden view still
    // holds it.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    this.text = text
}

/**
 * resolve looks the key up as a field name of R.string. An unknown key yields null, which hides
 * the view.
 */
fun TextView.setLocalizedText(text: LocalizedString?) = setOptionalText(text?.resolve(resources))

/**
 * Shows the asset's bytes as a bitmap, or hides the view when the asset has none.
 */
fun ImageView.setImage(asset: RenderedAssetAppearance?) {
    // Source bytes win. The dark appearance is used only when the source has no bytes.
    val bytes = (asset?.source?.bytes ?: asset?.darkAppearance?.bytes)?.array
    visibility = if (bytes == null) View.GONE else View.VISIBLE
    // Runs only when bytes exist, after the view has been made visible.
    bytes?.let { setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size)) }
}

/**
 * A null institution passes null to both title and subtitle.
 */
internal fun PlaidTitle.bindInstitution(institution: RenderedInstitution?) {
    setTitle(institution?.name?.resolve(resources))
    setSubtitle(institution?.brandUrl)
}
