/*
 * Runs the consent step of the flow. When the screen's lifecycle reaches ON_CREATE, it resets the
 * consent state and checkbox and pushes the router's previous and current progress to the view. It
 * then calls the view's showLoading and hideLoading. Other methods store the consent time, move
 * the router to the next step or open the close confirmation. lifecycle must be set before
 * attachLifecycle is called.
 */
package com.velvefen.passbase_sdk.ui.consent_screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.util.date.DateFormatter
import java.util.Date

class ConsentPresenter(private val screen: ConsentView) {
    private val dateFormatter: DateFormatter by lazy { SdkConfig.graph.getDateFormatter() }

    var lifecycle: Lifecycle? = null

    fun attachLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                onConsentStateChanged(false)
                screen.updateProgress(
                    SdkConfig.router.previousProgress,
                    SdkConfig.router.currentProgress
                )
                screen.setConsentChecked(false)
                screen.showLoading()
                screen.hideLoading()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    fun recordConsent() {
        // Stores the current time, formatted by the graph's date formatter, as the consent date in
        // the shared SDK config.
        SdkConfig.sdkConfig.consentDate = (dateFormatter.formatDate(Date(System.currentTimeMillis())))
    }

    fun setLoading(loading: Boolean) {
        // Passes the flag unchanged, so true enables the continue control.
        screen.setContinueEnabled(loading)
    }

    fun acceptConsent(isAccepted: Boolean) {
        // Only an accepted consent advances the router. false does nothing.
        if (isAccepted) {
            SdkConfig.router.nextStep()
        }
    }

    fun continueFlow() {
        // Despite its name, this opens the close confirmation instead of moving forward.
        SdkConfig.router.showCloseConfirmation()
    }

    fun onConsentStateChanged(isConsented: Boolean) {}
}
