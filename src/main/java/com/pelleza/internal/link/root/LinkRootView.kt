/*
 * A FrameLayout used as the Link screen root that looks up its progress bar once inflation
 * finishes.
 */
package com.pelleza.internal.link.root

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.pelleza.link_sdk_web.R

class LinkRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Reading it before onFinishInflate throws UninitializedPropertyAccessException, and the
     * inflated layout must contain root_progress_bar.
     */
    lateinit var progressBar: ProgressBar

    override fun onFinishInflate() {
        super.onFinishInflate()
        progressBar = findViewById(R.id.root_progress_bar)
    }
}
