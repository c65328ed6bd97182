/*
 * Shows the end of the verification flow as an activity. It reads a finish flag from its launch
 * intent, hands itself to a FinishPresenter, and that presenter's ON_CREATE observer calls back
 * into the view methods here. Those methods wire the done button to end the flow, set up the
 * toolbar, and stagger slide-up and fade-in animations. When the flag is set, they also switch to
 * a finished message and end the flow after a delay. Back presses only log.
 */
package com.velvefen.passbase_sdk.ui.finish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.onClick
import com.velvefen.passbase_sdk.extensions.setNewProgress
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.lottie.AnimationPlayer
import com.velvefen.passbase_sdk.lottie.AnimationType
import com.velvefen.passbase_sdk.util.delay.DelayHandler

internal class FinishScreen : BaseActivity(), FinishView {

    private lateinit var presenter: FinishPresenter

    private var showFinishAnimation: Boolean = false

    private val delayMillis = 1000L
    /**
     * Text views fade in 500 ms after the other elements, so with delayMillis at 1000 they start
     * at 1500 ms.
     */
    private val textDelayMillis = delayMillis + 500L
    private val durationMillis = 600L

    private val animationPlayer: AnimationPlayer by lazy { SdkConfig.graph.getLottieAssetProvider() }
    private val delayScheduler: DelayHandler by lazy { SdkConfig.graph.getDelayHandler() }

    override fun getLayoutId(): Int {
        return R.layout.activity_congrats_done
    }

    private fun trackScreenView() {
        logger.logStartScreen("finish")
    }

    override fun showLoading() {
        // Clicking clears the session through the presenter, which ends the router flow with null;
        // presenter is already assigned, because this runs from the ON_CREATE observer.
        findViewById<View>(R.id.passbase_congrats_done_action).onClick {
            logger.logLine("FinishScreen click on congrats done action")
            presenter.clearSession()
        }
    }

    override fun hideLoading() {

        logger.logLine("FinishScreen setCustomization")

        // Attaches this activity to the router before the toolbar is configured.
        router.attach(this)
        findViewById<PBToolbarView>(R.id.passbase_congrats_done_toolbar).apply {
            setupLogo(
                SdkConfig.apiCustomization.logoUrl,
                SdkConfig.graph.getResourceLoader(),
                SdkConfig.graph.getResourceManager()
            )
            // The toolbar title is hidden when white-labeling is on.
            setTitleVisible(!SdkConfig.apiCustomization.isWhiteLabeling)
        }

        if (showFinishAnimation) {
            // The fade transition is applied only when the finish flag from the intent is set.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
        logger.logLine("FinishScreen onBackPressed called")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one Launcher.start writes; a missing extra gives false.
        showFinishAnimation = intent.getBooleanExtra("INTENT_KEY_FINISH_EXTRA", false)
        presenter = FinishPresenter(this)
        presenter.setLifecycle(lifecycle)
        // The observer is added during onCreate, so it still receives ON_CREATE and then drives
        // showLoading, hideLoading, navigateBack and, with the flag, navigateHome and
        // showFinished.
        presenter.observeLifecycle(showFinishAnimation)
    }

    override fun onStart() {
        super.onStart()
        trackScreenView()
    }

    override fun navigateHome() {
        // Ends the flow 3600 ms (1200 × 3) after this is called, giving the finished animation
        // time to show.
        delayScheduler.postDelayed(1200 * 3L) {
            SdkConfig.router.finishFlow(null)
        }
    }

    override fun navigateBack() {
        // Plays the SCREEN_FINISH animation into the same view that then slides up below.
        animationPlayer.playDocument(
            AnimationType.SCREEN_FINISH,
            findViewById(R.id.passbase_congrats_done_animation)


        )
        findViewById<LottieAnimationView>(R.id.passbase_congrats_done_animation).apply {
            // Starts 300 px below its resting place and slides to 0 over 1000 ms, beginning after
            // delayMillis.
            translationY = 300f
            animate().apply {
                setDuration(1000)
                translationY(0f)
                setStartDelay(delayMillis)
                start()
            }
        }

        // Toolbar, button and progress fade in from 1000 ms and both texts from 1500 ms, each over
        // 600 ms.
        animateFadeIn(R.id.passbase_congrats_done_toolbar, delayMillis, durationMillis)
        animateFadeIn(R.id.passbase_congrats_done_text1, textDelayMillis, durationMillis)
        animateFadeIn(R.id.passbase_congrats_done_text2, textDelayMillis, durationMillis)
        animateFadeIn(R.id.passbase_congrats_done_action, delayMillis, durationMillis)
        animateFadeIn(R.id.passbase_congrats_done_progress, delayMillis, durationMillis)
    }

    override fun showFinished() {
        // INVISIBLE keeps these views' layout space, so text1 stays in place when its text
        // changes.
        findViewById<View>(R.id.passbase_congrats_done_text2).visibility = View.INVISIBLE
        findViewById<View>(R.id.passbase_congrats_done_toolbar).visibility = View.INVISIBLE
        findViewById<View>(R.id.passbase_congrats_done_action).visibility = View.INVISIBLE
        findViewById<View>(R.id.passbase_congrats_done_progress).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.passbase_congrats_done_text1).apply {
            gravity = Gravity.CENTER
            setText(R.string.loggedIn)
        }
        findViewById<LottieAnimationView>(R.id.passbase_congrats_done_animation).apply {
            // Replaces the animation that navigateBack started with the raw resource here.
            setAnimation(R.raw.le_verified_liveness)
            playAnimation()
            repeatCount = 0
        }
    }

    private fun animateFadeIn(viewId: Int, delay: Long, duration: Long) {
        findViewById<View>(viewId).apply {
            // Alpha is reset to 0 first, so the fade always starts from transparent even if the
            // view was visible.
            alpha = 0f
            animate().setDuration(duration).alpha(1f).setStartDelay(delay).start()
        }
    }

    /**
     * from and to may be null; both are logged and passed to setNewProgress unchanged.
     */
    override fun updateProgress(from: Int?, to: Int?) {
        logger.logLine("FinishScreen setProgressValue from $from to $to")
        findViewById<ProgressBar>(R.id.passbase_congrats_done_progress).setNewProgress(
            from,
            to
        )
    }

    companion object Launcher {
        /**
         * Does nothing when context is null; the flag becomes the extra that onCreate reads.
         */
        fun start(context: Context?, showFinishAnimation: Boolean) {
            context?.apply {
                val intent = Intent(this, FinishScreen::class.java).apply {
                    putExtra("INTENT_KEY_FINISH_EXTRA", showFinishAnimation)
                }
                startActivity(intent)
            }
        }
    }

}
