/*
 * Inflates a consent step row into this layout and fills its number and title text views on
 * demand; both constructors run the same inflation, so setNumber and setTitle work right after
 * either one.
 */
package com.velvefen.passbase_sdk.ui.custom_view.consent_step_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.ViewIds

/**
 * Shows a single consent step as a number with a title.
 */
class ConsentStepView : LinearLayout {

    /**
     * The view returned by inflate with this as parent; each setter looks up its text view again
     * through it on every call.
     */
    private val itemView: View

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        itemView = inflate(context, LayoutRes.item_consent_step, this)
    }

    constructor(context: Context) : super(context) {
        itemView = inflate(context, LayoutRes.item_consent_step, this)
    }

    fun setNumber(number: Int) {
        itemView.findViewById<TextView>(ViewIds.passbase_consent_step_number).text = number.toString()
    }

    fun setTitle(title: String) {
        itemView.findViewById<TextView>(ViewIds.passbase_consent_step_title).text = title
    }
}
