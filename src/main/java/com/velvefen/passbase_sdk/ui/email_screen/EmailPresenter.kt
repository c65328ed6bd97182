/*
 * Presenter for the email step: once the owning lifecycle reaches ON_CREATE, it fills the view
 * from the shared sdkConfig and router. It then stores a submitted email and advances the router,
 * or asks the router to confirm closing.
 */
package com.velvefen.passbase_sdk.ui.email_screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig.router
import com.velvefen.passbase_sdk.config.SdkConfig.sdkConfig

internal class EmailPresenter(private val screenView: EmailView) {

    /**
     * Must be set before observeLifecycle is called; while it is null, no observer is added and
     * the view is never populated.
     */
    var lifecycle: Lifecycle? = null
        internal set


    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.setEmail(sdkConfig.email ?: "")
                screenView.updateProgress(router.previousProgress, router.currentProgress)
                screenView.setupViews()
                screenView.applyCustomization()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    fun saveEmail(email: String) {
        sdkConfig.email = email
        router.nextStep()
    }
    fun cancel(){
        router.showCloseConfirmation()
    }
}
