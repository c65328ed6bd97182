/*
 * A vertical LinearLayout that inflates a header layout holding a title and a subtitle TextView
 * and fills them from XML attributes. Construction inflates the layout and looks up both views.
 * Only when attrs is given does it read title, subtitle and gravity, route them through the public
 * setters, and then recycle the styled array. The chosen alignment is always applied to both views
 * together.
 */
package com.pelleza.internal.core.plaidstyleutils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

internal class PlaidTextHeaderItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val subtitle: TextView

    enum class Alignment(val textAlignment: Int) {
        START(View.TEXT_ALIGNMENT_TEXT_START),
        CENTER(View.TEXT_ALIGNMENT_CENTER);

        companion object AlignmentCompanion {
            /**
             * Maps the stored gravity integer: 0 gives START, 1 gives CENTER, and any other value,
             * such as 2, falls back to START.
             */
            fun fromInt(value: Int) = when (value) {
                0 -> START
                1 -> CENTER
                else -> START
            }
        }
    }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.plaid_text_header_item, this)
        title = findViewById(R.id.plaid_title)
        subtitle = findViewById(R.id.plaid_subtitle)
        // The setters write to title and subtitle, so both lookups must run first; without attrs
        // the views keep the layout's own text and alignment.
        attrs?.let { attributeSet ->
            val attrsArray = context.obtainStyledAttributes(attributeSet, R.styleable.PlaidTextHeaderItem, 0, 0)
            setTitle(attrsArray.getText(R.styleable.PlaidTextHeaderItem_plaid_title))
            setSubtitle(attrsArray.getText(R.styleable.PlaidTextHeaderItem_plaid_subtitle))
            setAlignment(Alignment.fromInt(attrsArray.getInt(R.styleable.PlaidTextHeaderItem_plaid_header_gravity, 0)))
            attrsArray.recycle()
        }
    }

    /**
     * A null alignment leaves both views unchanged.
     */
    fun setAlignment(alignment: Alignment?) {
        alignment?.let {
            title.textAlignment = it.textAlignment
            subtitle.textAlignment = it.textAlignment
        }
    }

    fun setSubtitle(subtitleValue: CharSequence?) {
        subtitle.text = subtitleValue
    }

    fun setTitle(titleValue: CharSequence?) {
        title.text = titleValue
    }

}
