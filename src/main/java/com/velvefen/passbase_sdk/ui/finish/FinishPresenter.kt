/*
 * Drives the finish screen through a lifecycle observer. Once a Lifecycle is set, observeLifecycle
 * registers a callback that on ON_CREATE moves the router's current progress toward 100 and calls
 * the view steps in a fixed order. The navigateHome and showFinished steps run only when
 * showFinish is true.
 */
package com.velvefen.passbase_sdk.ui.finish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig

class FinishPresenter(
    private val screenView: FinishView
) {

    private var lifecycle: Lifecycle? = null

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    /**
     * Must run after setLifecycle; with a null lifecycle nothing is registered and the view is
     * never set up.
     */
    fun observeLifecycle(showFinish: Boolean) {
        lifecycle?.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.updateProgress(
                    SdkConfig.router.currentProgress,
                    100
                )

                screenView.showLoading()
                screenView.hideLoading()
                screenView.navigateBack()
                if (showFinish) {
                    screenView.navigateHome()
                    screenView.showFinished()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {

            }
        })
    }

    fun clearSession() {
        SdkConfig.router.finishFlow(null)
    }
}
