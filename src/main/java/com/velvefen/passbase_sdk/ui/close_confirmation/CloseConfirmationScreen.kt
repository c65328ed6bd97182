/*
 * Shows a screen asking whether to leave the flow. The presenter's ON_CREATE observer calls
 * showLoading, which wires the two buttons, and then hideLoading, which attaches the router and
 * sets up the toolbar. The positive button leads to showConfirmation, which finishes the screen
 * and ends the flow through SdkConfig.router. The negative button leads back through
 * onBackPressed.
 */
package com.velvefen.passbase_sdk.ui.close_confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.onClick
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

class CloseConfirmationScreen : BaseActivity(), CloseConfirmationView {

    /**
     * A getter, not a stored field, so each access looks the view up again.
     */
    private val passbase_close_confirmation_toolbar: PBToolbarView get() = findViewById(R.id.passbase_close_confirmation_toolbar)

    private lateinit var presenter: CloseConfirmationPresenter

    override fun getLayoutId() = R.layout.activity_close_confirmation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = CloseConfirmationPresenter(this)
        // Must be assigned before attachLifecycle, which skips observing when the lifecycle is
        // null.
        presenter.lifecycle = lifecycle
        presenter.attachLifecycle()
        // Applies the entry animation as the screen opens.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)

    }

    override fun onStart() {
        super.onStart()
        // Calls this class's own private applyLanguage, because BaseActivity's method of the same
        // name is private. It therefore logs a screen start each time the screen becomes visible.
        applyLanguage()
    }

    override fun showLoading() {
        findViewById<View>(R.id.passbase_close_confirmation_action).onClick {
            logger.logLine("CloseConfirmationScreen click on close confirmation positive")
            presenter.finishFlow()
        }
        findViewById<View>(R.id.passbase_close_confirmation_no).onClick {
            // Sets the result before the presenter goes back. onBackPressed sets it again
            // afterwards.
            setResultCancelled()
            logger.logLine("CloseConfirmationScreen click on close confirmation negative")
            presenter.goBack()
        }
    }

    override fun hideLoading() {

        logger.logLine("CloseConfirmationScreen setCustomization")
        router.attach(this)
        passbase_close_confirmation_toolbar.setupLogo(
            SdkConfig.apiCustomization.logoUrl,
            SdkConfig.graph.getResourceLoader(),
            SdkConfig.graph.getResourceManager())

        passbase_close_confirmation_toolbar.setTitleVisible(!SdkConfig.apiCustomization.isWhiteLabeling)
    }

    override fun showConfirmation() {

        logger.logLine("CloseConfirmationScreen finishFlow")
        finish()
        // Called with true after finish(), so this screen is already finishing when the flow ends.
        SdkConfig.router.finishFlow(true)
    }

    override fun dismissConfirmation() {
        onBackPressed()
    }

    override fun onBackPressed() {
        logger.logLine("CloseConfirmationScreen onBackPressed called")
        super.onBackPressed()

        // Runs after the super call has started the finish, so the back animation replaces the
        // default exit.
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        setResultCancelled()
    }

    // Reports that this screen was shown.
    private fun applyLanguage() {
        logger.logStartScreen("close_confirmation")
    }

    private fun setResultCancelled() {
        // The result passed is RESULT_OK.
        setResult(RESULT_OK)
    }

    companion object CloseConfirmationLauncher {

        /**
         * A null context is ignored without any error.
         */
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, CloseConfirmationScreen::class.java))
            }
        }
    }
}
