/*
 * Presenter for the error screen: it waits for the owning lifecycle's ON_CREATE and then calls
 * setupViews followed by applyCustomization. The lifecycle must be set before observeLifecycle is
 * called, because a null lifecycle adds no observer.
 */
package com.velvefen.passbase_sdk.ui.error

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class ErrorPresenter(private val screenView: ErrorView) {

    var lifecycle: Lifecycle? = null
        internal set


    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.setupViews()
                screenView.applyCustomization()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

}
