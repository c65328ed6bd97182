/*
 * Activity for the liveness start screen, acting as the LivenessView that a LivenessPresenter
 * drives. onCreate builds the presenter, whose lifecycle observer calls back into showLoading and
 * hideLoading to bind the toolbar, animation, action button and branding. Tapping the action
 * button asks the presenter to check camera permission and network, then launch
 * LivenessManualActivity; permission results and activity results re-enter that same path. The
 * manualMode flag, set whenever the upload screen is shown or hidden, decides whether back presses
 * are swallowed.
 */
package com.velvefen.passbase_sdk.ui.liveness_check

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.lottie.AnimationType
import com.velvefen.passbase_sdk.extensions.ProgressBarUtils
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualActivity
import com.velvefen.passbase_sdk.util.NetworkUtils

internal class LivenessScreen : BaseActivity(), LivenessView {

    private lateinit var actionButton: ActionButton

    private lateinit var presenter: LivenessPresenter

    /**
     * Set only through uploadAnimation and onActivityResult; while it is true and the screen is
     * not in reauth mode, back presses are ignored.
     */
    private var manualMode = false

    /**
     * Matched in onRequestPermissionsResult to recognise the camera request made by
     * hasCameraPermission.
     */
    private val cameraPermissionRequestCode = 100

    private val animationController by lazy { SdkConfig.graph.getLottieAssetProvider() }

    private val delayHandler by lazy { SdkConfig.graph.getDelayHandler() }

    private val vibrationController by lazy { SdkConfig.graph.getVibrationController() }

    companion object Launcher {

        fun launch(context: Context?, reauth: Boolean = false) {
            val intent = Intent(context, LivenessScreen::class.java)
            // This key must match the one onCreate reads; leaving reauth out starts the normal
            // flow.
            intent.putExtra("liveness_check_reauth", reauth)
            context?.startActivity(intent)
        }
    }

    private fun setupToolbar() {
        findViewById<PBToolbarView>(R.id.passbase_take_selfie_video_toolbar)
            .setCloseButtonListener {
                logger.logLine("LivenessScreen click on finish")
                presenter.stopLiveness()
            }

        findViewById<PBToolbarView>(R.id.passbase_take_selfie_video_toolbar)
            .setBackButtonListener {
                logger.logLine("LivenessScreen click on back")
                onBackPressed()
            }
    }

    private fun logScreenView() {
        logger.logStartScreen("liveness_check", "selfie")
    }

    override fun getLayoutId(): Int = R.layout.activity_take_selfie_video_passbase

    /**
     * apply hands back the network result unchanged. When offline, the upload screen is hidden,
     * which clears manualMode, and the button's loading state is stopped after a posted delay.
     */
    override fun checkPreconditions(): Boolean {
        return NetworkUtils.isNetworkAvailable(this).apply {
            if (!this) {
                uploadAnimation(false)
                delayHandler.postDelayed { actionButton.stopLoading(true) }
            }
        }
    }

    /**
     * A false result does not mean denial: the request is fired here, and the answer arrives in
     * onRequestPermissionsResult, which retries through the presenter.
     */
    override fun hasCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            logger.logLine("LivenessScreen CAMERA PERMISSION NOT GRANTED")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                cameraPermissionRequestCode
            )
            return false
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result code, including cancellations, so the button is ready again
        // after a return from another activity.
        actionButton.stopLoading()
        // Only an OK result for request 1010 restarts the flow. showLoading rebinds the toolbar
        // and button, and manualMode is then cleared so back works. For reauth, startReauthFlow
        // shows the upload screen again and retries the manual check.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            showLoading()
            uploadAnimation(true, false)
            manualMode = false
            presenter.startReauthFlow()
        }
    }

    override fun onBackPressed() {
        logger.logLine("LivenessScreen onBackPressed called")
        // Checked in order: reauth always asks to confirm closing, and manual mode swallows the
        // press. Otherwise the router steps back with a reverse slide. If none of these match,
        // back does nothing.
        when {
            presenter.isReauth -> SdkConfig.router.showCloseConfirmation()
            manualMode -> return
            SdkConfig.router.canGoBack -> {
                SdkConfig.router.goBack()
                super.onBackPressed()
                overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reauth = intent.getBooleanExtra("liveness_check_reauth", false)
        presenter = LivenessPresenter(this, reauth)
        // Must be set before observeLifecycle; otherwise the presenter's safe call registers no
        // observer and the screen is never built.
        presenter.lifecycle = lifecycle
        presenter.observeLifecycle()
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as for an interrupted request, counts as a denial. On grant the
        // presenter checks permission again, which now passes, and then checks the network.
        if (requestCode == cameraPermissionRequestCode &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            presenter.checkPermissionAndStartManual()
        } else {
            actionButton.stopLoading()
        }
    }

    override fun onStart() {
        super.onStart()
        logScreenView()
    }

    override fun showReauthOverlay() {
        val view = findViewById<View>(R.id.passbase_take_selfie_video_reauth_overlay)
        view.visibility = View.VISIBLE
    }

    override fun startManualLiveness() {
        logger.logLine("LivenessScreen startManualLiveness")
        LivenessManualActivity.launch(this)
    }

    override fun updateProgress(from: Int?, to: Int?) {
        logger.logLine("LivenessScreen setProgressValue from $from to $to")
        ProgressBarUtils.setNewProgress(
            findViewById<ProgressBar>(R.id.passbase_take_selfie_video_progress),
            from,
            to,
            true
        )
    }

    /**
     * Builds the screen despite its name, and must run before anything touches the lateinit
     * actionButton. It runs again after an activity result, replacing the listeners.
     */
    override fun showLoading() {
        setupToolbar()
        animationController.playDocument(
            AnimationType.SCREEN_LIVENESS,
            findViewById<LottieAnimationView>(R.id.passbase_take_selfie_video_animation)
        )
        actionButton = findViewById(R.id.passbase_take_selfie_video_action)
        actionButton.setClickAction {
            logger.logLine("LivenessScreen click on take selfie video action")
            vibrationController.vibrate()
            presenter.checkPermissionAndStartManual()
        }
    }

    /**
     * Attaches this activity to the router and sets the logo. It hides the title under white
     * labeling and plays the router's entrance animation on the parent view.
     */
    override fun hideLoading() {
        logger.logLine("LivenessScreen setCustomization")
        router.attach(this)
        findViewById<PBToolbarView>(R.id.passbase_take_selfie_video_toolbar)
            .setupLogo(
                SdkConfig.apiCustomization.logoUrl,
                SdkConfig.graph.getResourceLoader(),
                SdkConfig.graph.getResourceManager()
            )
        findViewById<PBToolbarView>(R.id.passbase_take_selfie_video_toolbar)
            .setTitleVisible(!SdkConfig.apiCustomization.isWhiteLabeling)
        SdkConfig.router.showAnimationAfterStart(this, R.id.passbase_take_selfie_video_parent)
    }

    override fun uploadAnimation(manualMode: Boolean, animate: Boolean) {
        // Recorded for onBackPressed. The flag decides whether the router's upload screen is
        // shown, with animate passed through, or hidden.
        this.manualMode = manualMode
        if (manualMode) {
            SdkConfig.router.showUploadScreen(this, animate)
        } else {
            SdkConfig.router.hideUploadScreen()
        }
    }
}
