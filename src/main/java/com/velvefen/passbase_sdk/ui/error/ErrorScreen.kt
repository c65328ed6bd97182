/*
 * Activity that shows a failure and lets the user leave it. The Launcher functions pack flags into
 * the Intent. onCreate reads them into finishOnClose, isLiveness and isAuthError and registers an
 * ErrorPresenter. The presenter's ON_CREATE callback then runs setupViews, which renders the error
 * text according to those flags, followed by applyCustomization. finishOnClose decides whether the
 * action button and back end the whole flow through the shared router or only close this screen.
 */
package com.velvefen.passbase_sdk.ui.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

class ErrorScreen : BaseActivity(), ErrorView {

    private val passbase_something_wrong_toolbar: PBToolbarView get() = findViewById(R.id.passbase_something_wrong_toolbar)

    private lateinit var presenter: ErrorPresenter

    override fun getLayoutId() = R.layout.activity_something_wrong_passbase

    /**
     * These flags are read from the intent in onCreate, which runs before the presenter's
     * ON_CREATE callback uses them in setupViews.
     */
    private var finishOnClose = false
    private var isLiveness = false
    private var isAuthError = false

    private fun applyLanguage() {
        logger.logStartScreen("error")
    }

    companion object Launcher {
        /**
         * A null context starts nothing; a null message leaves the second text line untouched in
         * onCreate.
         */
        fun launchWithError(context: Context?, isFinish: Boolean?, message: String?) {
            val intent = Intent(context, ErrorScreen::class.java)
            intent.putExtra("INTENT_KEY_ERROR_IS_FINISH", isFinish)
            intent.putExtra("INTENT_KEY_ERROR_MGS", message)
            context?.startActivity(intent)
        }

        fun launchAuthentication(context: Context?, isFinish: Boolean?) {
            val intent = Intent(context, ErrorScreen::class.java)
            intent.putExtra("INTENT_KEY_ERROR_IS_FINISH", isFinish)
            intent.putExtra("error_authentication", true)
            context?.startActivity(intent)
        }

        fun launchLiveness(context: Context?, isFinish: Boolean?) {
            val intent = Intent(context, ErrorScreen::class.java)
            intent.putExtra("INTENT_KEY_ERROR_IS_FINISH", isFinish)
            intent.putExtra("error_liveness", true)
            context?.startActivity(intent)
        }
    }

    /**
     * Calls the router's finishFlow(false); it is posted with a 3000 ms delay when an
     * authentication error is shown, so that screen closes on its own.
     */
    private object DismissTask : Runnable {
        override fun run() {
            SdkConfig.router.finishFlow(false)
        }
    }

    /**
     * Markup in the liveness subtitle string that is rewritten to HTML bold before rendering.
     */
    private val messageTags = Pair("<bold>", "</bold>")

    private fun showErrorContent() {
        // Both branches run if both flags are set; the auth branch runs second, so its centered
        // title and hidden views take effect.
        if (isLiveness) {
            findViewById<TextView>(R.id.passbase_something_wrong_text1).apply {
                setText(R.string.livenessFailedTitle)
                gravity = Gravity.START             // align title left
            }
            findViewById<TextView>(R.id.passbase_something_wrong_text2).apply {
                setText(
                    getString(R.string.livenessFailedSubtitle)
                        .replace(messageTags.first, "<b>")
                        .replace(messageTags.second, "</b>")
                        .replace("\u00B7", "<br>\u00B7")
                        .let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) })
                visibility = View.VISIBLE
            }
        }
        if (isAuthError) {
            findViewById<TextView>(R.id.passbase_something_wrong_text1).apply {
                setText(R.string.faceChallengeRetryFailedTitle)
                gravity = Gravity.CENTER             // align title center
            }
            // The text and the action button are hidden, so the user waits for DismissTask rather
            // than tapping.
            findViewById<TextView>(R.id.passbase_something_wrong_text2).visibility = View.GONE
            findViewById<View>(R.id.passbase_something_wrong_action).visibility = View.GONE

            Handler().postDelayed(DismissTask, 3000)
        }
    }

    override fun setupViews() {
        showErrorContent()

        val button = findViewById<ActionButton>(R.id.passbase_something_wrong_action)
        // In finish mode the button reads Close and, like back, ends the flow through the router;
        // otherwise it only finishes this activity.
        if (finishOnClose) {
            button.setText(R.string.close)
        }
        button.setClickAction(action = {
            logger.logLine("ErrorScreen click on something went wrong action")
            logger.logLine("ErrorScreen isFinish $finishOnClose")
            if (finishOnClose) {
                SdkConfig.router.finishFlow(false)
            } else {
                finish()
            }
        })
    }

    override fun applyCustomization() {
        logger.logLine("ErrorScreen setCustomization")
        router.attach(this)
        passbase_something_wrong_toolbar.setupLogo(
            SdkConfig.apiCustomization.logoUrl,
            SdkConfig.graph.getResourceLoader(),
            SdkConfig.graph.getResourceManager())
        passbase_something_wrong_toolbar.setTitleVisible(!SdkConfig.apiCustomization.isWhiteLabeling)
    }


    override fun onBackPressed() {
        logger.logLine("ErrorScreen onBackPressed called")
        if (finishOnClose) {
            SdkConfig.router.finishFlow(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = ErrorPresenter(this)
        presenter.lifecycle = lifecycle
        presenter.observeLifecycle()

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)

        finishOnClose = intent.getBooleanExtra("INTENT_KEY_ERROR_IS_FINISH", false)
        // When a message is present, it replaces the second line and makes it visible;
        // showErrorContent may later override it for liveness or hide it for authentication
        // errors.
        intent.getStringExtra("INTENT_KEY_ERROR_MGS")?.let {
            findViewById<TextView>(R.id.passbase_something_wrong_text2).apply { text = it; visibility = View.VISIBLE }
        }
        isLiveness = intent.getBooleanExtra("error_liveness", false)
        isAuthError = intent.getBooleanExtra("error_authentication", false)
    }

    override fun onStart() {
        super.onStart()
        // The screen is logged as started on every onStart, so returning to it logs it again.
        applyLanguage()
    }
}
