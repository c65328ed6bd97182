/*
 * Shows a title and a subtitle in a vertical LinearLayout, and the setters hide each TextView
 * whenever its text is null or empty. Construction inflates the layout and finds both views. When
 * XML attributes are given, it passes them through the setters so the hide rule applies, then
 * recycles the styled array. setType restyles only the title, and setTextOrHideView hides the
 * whole layout.
 */
package com.pelleza.internal.core.plaidstyleutils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.widget.TextViewCompat

internal class PlaidTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val title: TextView
    private val subtitle: TextView

    /**
     * Determines the style to apply to the title.
     */
    enum class TitleType {
        /** Start-aligned, at most two-lines long. */
        START_ALIGNED,

        /** Center-aligned, at most one-line long. */
        CENTER_SINGLE_LINE,

        /** Center-aligned, at most two-lines long. */
        CENTER_MULTI_LINE
    }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.plaid_title, this)
        title = findViewById(R.id.plaid_title)
        subtitle = findViewById(R.id.plaid_subtitle)

        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(attributeSet, R.styleable.PlaidTitle, 0, 0).apply {
                // setTitle runs only when the title attribute exists, so a missing title keeps the
                // layout's default. The subtitle setter always runs, so a missing subtitle is
                // hidden.
                getText(R.styleable.PlaidTitle_plaid_title)?.let {
                    setTitle(it)
                }

                setSubtitle(getText(R.styleable.PlaidTitle_plaid_subtitle))
                recycle()
            }
        }
    }

    fun setTitle(titleValue: CharSequence?) {
        // An empty string hides the view just as null does. The text is still assigned, so a later
        // non-empty call both shows and fills it.
        title.isGone = titleValue.isNullOrEmpty()
        title.text = titleValue
    }

    fun setSubtitle(subtitleValue: CharSequence?) {
        subtitle.isGone = subtitleValue.isNullOrEmpty()
        subtitle.text = subtitleValue
    }

    /**
     * Determines the style of the title text. - Start-aligned one- or two-lines long - Center-aligned at most
     * one-line long or - Center-aligned at most two-lines long.
     */
    fun setType(type: TitleType) {
        // Only the title is changed here; the subtitle keeps its styling for every type.
        when (type) {
            TitleType.START_ALIGNED -> {
                TextViewCompat.setTextAppearance(title, R.style.PlaidText_H3_Bold)
                title.gravity = Gravity.START
                title.maxLines = 2
            }
            TitleType.CENTER_SINGLE_LINE -> {
                TextViewCompat.setTextAppearance(title, R.style.PlaidText_H3_Bold)
                title.gravity = Gravity.CENTER_HORIZONTAL
                title.maxLines = 1
            }
            TitleType.CENTER_MULTI_LINE -> {
                TextViewCompat.setTextAppearance(title, R.style.PlaidText_H3_Regular)
                title.gravity = Gravity.CENTER_HORIZONTAL
                title.maxLines = 2
            }
        }
    }

    /**
     * Unlike setTitle, this shows an empty string rather than hiding it. Null hides this whole
     * layout, subtitle included. A non-null call never restores visibility.
     */
    fun setTextOrHideView(text: String?) {
        if (text != null) {
            title.text = text
        } else {
            visibility = View.GONE
        }
    }
}
