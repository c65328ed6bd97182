/*
 * Drives the start screen from the host lifecycle. Once a lifecycle is stored and bound, each
 * create event disables the button, shows and then hides the loading indicator, pushes the
 * router's progress to the view and re-enables the button. The other public calls only hand
 * navigation or the started flag to SdkConfig.router or the presenter's own state.
 */
package com.velvefen.passbase_sdk.ui.start_screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig

/**
 * Presenter which process all the logic behind the Start Screen
 */
class StartPresenter(private val screenView: StartScreenView) {

    private var lifecycle: Lifecycle? = null

    /**
     * Must be called before bindLifecycle, which reads this field through a null-safe call and
     * registers nothing while it is null.
     */
    fun setLifecycle(value: Lifecycle?) {
        lifecycle = value
    }

    fun bindLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(ON_CREATE)
            fun start() {
                setStarted(false)
                screenView.setButtonEnabled(false)
                screenView.showLoading()
                screenView.hideLoading()
                // started was set to false at the top of this handler, so the progress update runs
                // on every create event.
                if (!started) {
                    screenView.updateProgress(
                        SdkConfig.router.previousProgress,
                        SdkConfig.router.currentProgress
                    )
                }
                // The start action waits for the user's tap on the button, enabled here.
                screenView.setButtonEnabled(true)
            }

            @OnLifecycleEvent(ON_DESTROY)
            fun destroy() {
            }
        })
    }

    private var started = false

    fun clearSession() {
        SdkConfig.router.nextStep()
    }

    fun finishFlow() {
        SdkConfig.router.finishFlow(null)
    }

    fun setStarted(value: Boolean) {
        started = value
    }

}
