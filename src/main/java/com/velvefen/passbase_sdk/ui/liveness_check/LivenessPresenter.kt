/*
 * Drives a LivenessView from lifecycle events and user actions. The owner must assign lifecycle
 * before calling observeLifecycle. On ON_CREATE the view gets its progress values and builds its
 * UI via showLoading, then hideLoading; reauth mode then goes straight to the upload screen and
 * the manual check.
 */
package com.velvefen.passbase_sdk.ui.liveness_check

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig

internal class LivenessPresenter(
    private val screenView: LivenessView,
    val isReauth: Boolean
) {

    var lifecycle: Lifecycle? = null

    fun stopLiveness() {
        SdkConfig.router.showCloseConfirmation()
    }

    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.updateProgress(
                    SdkConfig.router.previousProgress,
                    SdkConfig.router.currentProgress
                )
                screenView.showLoading()
                screenView.hideLoading()
                startReauthFlow()
            }
        })
    }

    fun checkPermissionAndStartManual() {
        // hasCameraPermission requests the permission and returns false when it is missing, so the
        // network check and the launch wait for the permission result.
        if (screenView.hasCameraPermission() && screenView.checkPreconditions()) {
            screenView.startManualLiveness()
        }
    }

    fun startReauthFlow() {
        if (isReauth) {
            screenView.uploadAnimation(true, false)
            checkPermissionAndStartManual()
            screenView.showReauthOverlay()
        }
    }
}
