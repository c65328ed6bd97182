/*
 * Toolbar for the SDK's screens that inflates its own children and sets back, close, logo and
 * title visibility from XML attributes. Callers handle the two buttons through ToolbarActions.
 * Unless the cached flow flag is true, the title opens a web page and logs the event; when the
 * flag is true, a demo marker shows instead. setupLogo shows a cached logo at once, then updates
 * it on the main thread when the download returns. A missing logo calls the empty-logo listener,
 * but only under white labeling.
 */
package com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velvefen.passbase_sdk.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.StringResources
import com.velvefen.passbase_sdk.StyleableIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.flow.FlowPresenter
import com.velvefen.passbase_sdk.loader.FileDownloader
import com.velvefen.passbase_sdk.util.resources.FileResources
import com.velvefen.passbase_sdk.utils.gif.GifImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class PBToolbarView(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs), ToolbarActions {

        /**
         * Inflating with attachToRoot true adds the layout to this view, and the view accessors
         * below look their views up through it.
         */
        val containerView: View =
                LayoutInflater.from(context).inflate(LayoutRes.view_passbase_toolbar, this, true)
        /**
         * Each accessor runs findViewById on every access rather than caching the view, so
         * repeated calls repeat the lookup.
         */
        private val passbase_toolbar_demo: View get() = containerView.findViewById(R.id.passbase_toolbar_demo)
        private val passbase_toolbar_logo: View get() = containerView.findViewById(R.id.passbase_toolbar_logo)
        private val passbase_toolbar_title: TextView get() = containerView.findViewById(R.id.passbase_toolbar_title)
        private val passbase_toolbar_back_button: View get() = containerView.findViewById(R.id.passbase_toolbar_back_button)
        private val passbase_toolbar_close_button: View get() = containerView.findViewById(R.id.passbase_toolbar_close_button)

        /**
         * Main-dispatcher scope so download callbacks can touch views; it is cancelled in
         * onDetachedFromWindow.
         */
        private val coroutineScope = CoroutineScope(Dispatchers.Main)
        /**
         * Lazy, so the logger is only fetched from the SDK graph when the title is first clicked.
         */
        private val logManager: SessionEventLogger by lazy { SdkConfig.graph.getLogManager() }


        /**
         * Null until setOnEmptyLogoListener is called; invocations before that do nothing.
         */
        private var emptyLogoListener: (() -> Unit)? = null


        private fun invokeEmptyLogoListener() {
            // The listener fires only when white labeling is on; otherwise a missing logo is just
            // hidden.
            if (SdkConfig.getApiCustomization().isWhiteLabeling) {
                emptyLogoListener?.invoke()
            }
        }

        fun setDemoVisible(visible: Boolean) {
            passbase_toolbar_demo.isVisible = visible
        }

        fun setLogoVisible(visible: Boolean) {
            passbase_toolbar_logo.isVisible = visible
        }

        fun setTitleVisible(visible: Boolean) {
            passbase_toolbar_title.isVisible = visible
        }

        init {

                // If the theme is null, every attribute step below is skipped and all four views
                // keep their layout visibility.
                val attributeSet = context.theme?.obtainStyledAttributes(
                        attrs,
                        StyleableIds.PBToolbarView,
                        0,
                        0
                )

                // Every flag defaults to true, so leaving an attribute out keeps that element
                // visible; the array is recycled once all four are read.
                attributeSet?.let { attributes ->

                        val isBackButtonShown = attributes.getBoolean(
                                StyleableIds.PBToolbarView_showBackButton,
                                true
                        )
                        setBackButtonVisible(isBackButtonShown)

                        val isCloseButtonShown = attributes.getBoolean(
                                StyleableIds.PBToolbarView_showCloseButton,
                                true
                        )
                        setCloseButtonVisible(isCloseButtonShown)

                        val isLogoShown = attributes.getBoolean(
                                StyleableIds.PBToolbarView_showLogo,
                                true
                        )
                        setLogoVisible(isLogoShown)
                        val isTitleShown = attributes.getBoolean(
                                StyleableIds.PBToolbarView_showTitle,
                                true
                        )
                        setTitleVisible(isTitleShown)
                        attributes.recycle()
                }
                passbase_toolbar_title.setOnClickListener {
                        // cachedFlag is nullable, so both false and null make the title open the
                        // link.
                        if (FlowPresenter.cachedFlag != true) {
                                logManager.logLine("openPassbaseLink")
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.identity-vendor.example"))
                                context.startActivity(intent)
                        }
                }
                // This is the same check inverted: the demo marker shows only when the flag is
                // exactly true, which is also when the title click does nothing.
                setDemoVisible(FlowPresenter.cachedFlag == true)
        }

        override fun onDetachedFromWindow() {
                super.onDetachedFromWindow()
                // Cancelling drops any pending logo update, so a download finishing after detach
                // no longer touches the views.
                coroutineScope.coroutineContext.cancel()
        }

        override fun setBackButtonVisible(visible: Boolean) {
                passbase_toolbar_back_button.isVisible = visible
        }

        /**
         * Each call replaces the previous click listener on the button.
         */
        override fun setBackButtonListener(backButtonListener: () -> Unit) {
                passbase_toolbar_back_button.setOnClickListener { backButtonListener() }
        }

        override fun setCloseButtonVisible(visible: Boolean) {
                passbase_toolbar_close_button.isVisible = visible
        }

        override fun setCloseButtonListener(closeButtonListener: () -> Unit) {
                passbase_toolbar_close_button.setOnClickListener { closeButtonListener() }
        }

        fun setOnEmptyLogoListener(emptyLogoListener: () -> Unit) {
                this.emptyLogoListener = emptyLogoListener
        }

        fun setTitleColor(color: Int) {
                passbase_toolbar_title.setTextColor(color)
                // Compound drawables beside the title are tinted too; empty slots come back null
                // and are skipped.
                passbase_toolbar_title.compoundDrawablesRelative.forEach { drawable ->
                        drawable?.setTint(color)
                }

        }

        fun setupLogo(
                clientId: String?,
                imageLoader: FileDownloader,
                resourceManager: FileResources,
        ) {
                // A cached logo is shown immediately; otherwise the logo is hidden and the
                // empty-logo listener is told, before any download result.
                val isLogoCached = imageLoader.isCached(clientId)
                setLogoVisible(isLogoCached)
                if (!isLogoCached) {
                        invokeEmptyLogoListener()
                }
                // The title string is fixed here from cache state; the download callback below
                // never changes it.
                val titleId = if (imageLoader.isCached(clientId)) StringResources.securedBy
                else StringResources.title_by
                passbase_toolbar_title.text = resourceManager.getString(titleId)

                // View updates are posted to the main scope. A null file hides the logo and fires
                // the empty-logo listener, so an uncached logo whose download fails triggers it
                // twice.
                imageLoader.download(clientId) { file ->
                        coroutineScope.launch {
                                if (file == null) {
                                        invokeEmptyLogoListener()
                                }
                                setLogoVisible(file != null)
                                (passbase_toolbar_logo as GifImageView).setImageElement(file)
                        }
                }
        }
}
