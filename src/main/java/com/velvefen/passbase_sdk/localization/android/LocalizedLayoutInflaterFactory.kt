/*
 * Wraps another Factory2 and, after it creates a view, rewrites that view's text from the layout
 * XML. An EditText gets its android:hint and any other TextView gets its android:text. Each value
 * is re-read from the view's attributes: a resource reference is resolved through the inflating
 * context's getString, and a literal is used as written. The three-argument onCreateView passes
 * straight through with no rewrite, and a null view from the origin is returned untouched.
 */
package com.velvefen.passbase_sdk.localization.android

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * Android layout inflate factory, renders translations on TextViews/EditTexts with hardcoded text
 */
internal class LocalizedLayoutInflaterFactory(private val origin: LayoutInflater.Factory2) : LayoutInflater.Factory2 {

    /**
     * Maps the attribute name to the framework attr id, then back to its entry name for the
     * attribute lookup. A positive resource id goes through context.getString, and a missing
     * attribute yields null.
     */
    private fun resolveAttributeText(context: Context, attrName: String, attrs: AttributeSet): String? {
        return try {
            val resId = context.resources.getIdentifier(attrName, "attr", "android")
            val resName = context.resources.getResourceEntryName(resId)

            var textId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", resName, -1)

            if (textId > 0) {
                context.getString(textId)
            } else {
                attrs.getAttributeValue("http://schemas.android.com/apk/res/android", resName)
            }
        } catch (nfe: Resources.NotFoundException) {
            nfe.printStackTrace()
            "res_not_found"
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = origin.onCreateView(name, context, attrs)

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = origin.onCreateView(parent, name, context, attrs)

        // EditText extends TextView, so it must be tested first or it would take the text branch.
        if (view is EditText) {
            view.hint = resolveAttributeText(context, "hint", attrs)
        } else if (view is TextView) {
            view.text = resolveAttributeText(context, "text", attrs)
        }

        return view
    }

    internal companion object
}
