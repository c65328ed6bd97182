package com.pelleza.internal

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelleza.link.R

/**
 * One item of an accordion pane: icon, title and info text.
 */
class AccordionItemView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {
    private val icon: ImageView
    private val title: TextView
    private val info: TextView

    /**
     * The layout must contain icon, title and info views, since each is looked up once here.
     */
    init {
        orientation = VERTICAL
        // Inflates into this view itself, so the layout's views become its vertically stacked
        // children.
        inflate(context, R.layout.plaid_list_item_accordion, this)
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        info = findViewById(R.id.info)
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    fun setIcon(drawable: Drawable) {
        icon.setImageDrawable(drawable)
    }

    fun setInfo(text: CharSequence) {
        info.text = text
    }
}
