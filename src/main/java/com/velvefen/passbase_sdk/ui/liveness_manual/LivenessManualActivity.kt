/*
 * Runs the manual liveness screen, taking its view, presenter, commander, navigator and camera
 * service from SdkConfig.graph in setupViews. The navigator is attached to this activity, and its
 * result callback switches backPressEnabled on and off. Face detection and the commander run only
 * between onStart and onStop. Back press is ignored while disabled, and in re-auth mode it asks
 * for confirmation instead of leaving.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.LivenessCamera

internal class LivenessManualActivity: BaseActivity() {

    private lateinit var livenessManualPresenter: LivenessManualPresenter
    private lateinit var livenessManualView: LivenessManualView
    private lateinit var livenessManualUICommander: LivenessCommander
    private lateinit var livenessManualNavigator: LivenessManualNavigator
    private lateinit var cameraService: LivenessCamera
    /**
     * Set only through the navigator's result callback, so the screen stays fixed while the
     * navigator reports that back press is not allowed.
     */
    private var backPressEnabled = true

    companion object {
        /**
         * Starts for result, so the caller's onActivityResult gets this screen's outcome under
         * request code 1010.
         */
        fun launch(context: Activity) {
            context.startActivityForResult(
                Intent(context, LivenessManualActivity::class.java),
                1010
            )
        }
    }

    override fun getLayoutId() = R.layout.activity_liveness_manual

    override fun setupViews() {
        livenessManualView = SdkConfig.graph.getLivenessView()
        livenessManualPresenter = SdkConfig.graph.getLivenessPresenter()
        livenessManualUICommander = SdkConfig.graph.getLivenessCommander()
        livenessManualNavigator = SdkConfig.graph.getLivenessNavigator()
        cameraService = SdkConfig.graph.getCameraService()
        // Attaching comes before any navigator call that needs the activity, because those calls
        // throw while no activity is set.
        livenessManualNavigator.attachActivity(this)
        livenessManualNavigator.setResultCallback { backPressEnabled = it }
    }

    override fun initView(view: View) {
        livenessManualView.bind(view)
        findViewById<PBToolbarView>(R.id.passbase_manual_liveness_toolbar).setupLogo(
            SdkConfig.apiCustomization.logoUrl,
            SdkConfig.graph.getResourceLoader(),
            SdkConfig.graph.getResourceManager()
        )
        // The toolbar title is hidden when white labeling is on.
        findViewById<PBToolbarView>(R.id.passbase_manual_liveness_toolbar).setTitleVisible(
            !SdkConfig.apiCustomization.isWhiteLabeling
        )
        findViewById<PBToolbarView>(R.id.passbase_manual_liveness_toolbar).setTitleColor(ContextCompat.getColor(this, R.color.text_liveness))
    }

    override fun onBackPressed() {
        // Returns before super, so a blocked back press neither finishes nor sets a result.
        if (!backPressEnabled) return
        // In re-auth mode, leaving needs confirmation from the router's dialog.
        if (SdkConfig.router.reAuth) {
            SdkConfig.router.showCloseConfirmation()
        } else {
            super.onBackPressed()
            // Reports RESULT_CANCELED to the launcher and replaces the default exit animation with
            // the reverse slide.
            setResult(Activity.RESULT_CANCELED)
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the slide-in replaces the default entry animation.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter's pending work so it does not outlive the screen.
        livenessManualPresenter.cancelJobs()
        cameraService.startPreview()
    }

    override fun onStart() {
        super.onStart()
        livenessManualUICommander.resume()
        // Detection starts after the commander resumes, so the commander is running when results
        // arrive.
        livenessManualPresenter.startFaceDetection()
    }

    override fun onStop() {
        // Detection stops before super.onStop, while the activity is still started.
        livenessManualPresenter.stopFaceDetection()
        super.onStop()
        livenessManualUICommander.pause()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle means a fresh start, so commander and presenter state is reset; when the
        // activity is recreated from saved state, both keep their state.
        if (savedInstanceState == null) {
            livenessManualUICommander.clear()
            livenessManualPresenter.refresh()
        }
    }
}
