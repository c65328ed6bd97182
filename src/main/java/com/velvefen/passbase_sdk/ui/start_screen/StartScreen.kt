package com.velvefen.passbase_sdk.ui.start_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.setNewProgress
import com.velvefen.passbase_sdk.lottie.AnimationType
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

/**
 * First screen of the flow. The action button advances the router, and the toolbar close button
 * asks for confirmation.
 */
class StartScreen : BaseActivity(), StartScreenView {

    private lateinit var presenter: StartPresenter

    override fun getLayoutId() = R.layout.activity_start_screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set again on each onCreate, so the hook always recreates the newest StartScreen.
        onLanguageChanged = { recreate() }
        presenter = StartPresenter(this)
        presenter.setLifecycle(lifecycle)
        presenter.bindLifecycle()
    }

    override fun setupViews() {
        SdkConfig.graph.getLottieAssetProvider().playDocument(AnimationType.SCREEN_START, findViewById<LottieAnimationView>(R.id.passbase_start_screen_animation))
        findViewById<ActionButton>(R.id.passbase_start_screen_action).setClickAction { onStartClicked() }
        findViewById<PBToolbarView>(R.id.passbase_start_screen_toolbar).setCloseButtonListener { SdkConfig.router.showCloseConfirmation() }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this screen logs again.
        logger.logStartScreen("start")
    }

    override fun setButtonEnabled(enabled: Boolean) {
        findViewById<ActionButton>(R.id.passbase_start_screen_action).setEnable(enabled)
    }

    /**
     * The presenter is marked as started before the router moves on.
     */
    override fun onStartClicked() {
        presenter.setStarted(true)
        SdkConfig.router.nextStep()
    }

    override fun showLoading() {
        findViewById<ActionButton>(R.id.passbase_start_screen_action).startLoading(false)
    }

    override fun hideLoading() {
        findViewById<ActionButton>(R.id.passbase_start_screen_action).stopLoading(false)
    }

    override fun updateProgress(current: Int?, total: Int?) {
        findViewById<ProgressBar>(R.id.passbase_start_screen_progress).setNewProgress(current, total)
    }

    companion object {
        /** Run when the language is changed on a later screen, so this one shows it too. */
        var onLanguageChanged: () -> Unit = {}

        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, StartScreen::class.java))
        }
    }
}
