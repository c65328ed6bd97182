/*
 * Drives the startup screen once the activity's lifecycle reaches ON_CREATE: it stores the
 * context, lets the view set its animation and attach the router, then starts the flow. When the
 * router has no steps, settings are downloaded and parsed into project info, customization and
 * steps; if that fails, empty steps are set and an error screen follows after a delay. Otherwise
 * fonts are downloaded and, if an email is configured, a status report may replace the steps and
 * re-auth flag. The flow then finishes by asking the view to play its animation after a delay.
 */
package com.velvefen.passbase_sdk.ui.animation_screen

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.StepData
import com.velvefen.passbase_sdk.data.network.ResponseHandler

internal class AnimationPresenter(private val screenView: AnimationView) {

    private val viewController by lazy { SdkConfig.graph.getViewController() }

    private val fileDownloader by lazy { SdkConfig.graph.getFileDownloader() }

    private val userDataSource by lazy { SdkConfig.graph.getUserDataSource() }

    private val jsonParser by lazy { SdkConfig.graph.getJsonParser() }

    private val logManager by lazy { SdkConfig.graph.getLogManager() }

    private var context: Context? = null

    private var lifecycleOwner: Lifecycle? = null

    private val livenessController by lazy { SdkConfig.graph.getLivenessNavigator() }

    private val timer by lazy { SdkConfig.graph.getDelayHandler() }

    fun setLifecycleOwner(lifecycle: Lifecycle?) {
        this.lifecycleOwner = lifecycle
    }

    fun attach(context: Context) {
        timer.markTime()
        // If setLifecycleOwner was not called before attach, lifecycleOwner is null, no observer
        // is added and the flow never starts.
        lifecycleOwner?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                // The context is captured only when ON_CREATE fires, not when attach is called.
                this@AnimationPresenter.context = context
                screenView.showLoading()
                screenView.hideLoading()
                startLivenessFlow()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    private fun fetchThen(action: () -> Unit) {
        // The action runs from the downloadFonts callback, so checkSequence starts only after
        // the fonts are downloaded.
        viewController.downloadFonts(SdkConfig.apiCustomization.fontAssets) { action() }
    }

    private fun scheduleFinish() {
        // Both branches of checkSequence end here, so every finished flow waits 3000 ms before
        // playAnimation.
        timer.delay(3000L) {
            screenView.playAnimation()
        }
    }

    private fun startLivenessFlow() {
        when {
            // Settings are downloaded only while the router has no steps; steps that are already
            // set are reused and the flow goes straight to the font download.
            SdkConfig.router.isStepsEmpty() -> fileDownloader.start(ResponseHandler { response, isSuccess, _ ->
                if (isSuccess) {
                    logManager.logState(jsonParser.getProjectInfo(response))
                    SdkConfig.apiCustomization.updateFrom(jsonParser.getCustomization(response))
                    SdkConfig.router.initSteps(jsonParser.getStepData(response))
                    // Applies the loaded customization to the button; the path without a settings
                    // request skips it and goes straight to fetchThen.
                    viewController.applyCustomization()
                    fetchThen { checkSequence() }
                } else {
                    // Fall back to empty step data and finish after a delay
                    SdkConfig.router.initSteps(StepData())
                    // This branch never reaches checkSequence, so no status is reported and
                    // playAnimation is not scheduled; the error screen is shown after the same
                    // 3000 ms delay.
                    timer.delay(3000L) {
                        SdkConfig.router.showErrorScreen(true, null)
                    }
                }
            })
            else -> {
                fetchThen { checkSequence() }
            }
        }
    }

    private fun checkSequence() {
        if (SdkConfig.sdkConfig.email.isNullOrEmpty()) {
            scheduleFinish()
        } else {
            // The non-null assertion relies on the isNullOrEmpty check just above.
            userDataSource.reportStatus(SdkConfig.sdkConfig.email!!, ResponseHandler { response, isSuccess, _ ->
                if (isSuccess) {
                    val stepData = jsonParser.getStepData(response)
                    val isReAuth = jsonParser.isReAuth(response)
                    SdkConfig.router.updateStepsByReAuth(stepData, isReAuth)
                    // The navigator gets the same re-auth flag that was passed with the step data,
                    // so both stay in step.
                    livenessController.setReAuthEnabled(isReAuth)
                }
                // This runs whether or not the report succeeded, so a failed report keeps the
                // current steps and the flow still finishes.
                scheduleFinish()
            })
        }
    }
}
