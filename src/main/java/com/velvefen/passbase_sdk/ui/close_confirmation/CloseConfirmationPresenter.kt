/*
 * Relays user choices to its view: finishFlow asks the view to show the confirmation, and goBack
 * asks it to dismiss it. The lifecycle field must be set before attachLifecycle is called, because
 * a null lifecycle means no observer is added. On ON_CREATE the observer calls showLoading and
 * then hideLoading, one right after the other.
 */
package com.velvefen.passbase_sdk.ui.close_confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class CloseConfirmationPresenter(private val screen: CloseConfirmationView) {
    var lifecycle: Lifecycle? = null

    fun finishFlow() {
        screen.showConfirmation()
    }

    fun goBack() {
        screen.dismissConfirmation()
    }

    fun attachLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screen.showLoading()
                screen.hideLoading()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }
}
