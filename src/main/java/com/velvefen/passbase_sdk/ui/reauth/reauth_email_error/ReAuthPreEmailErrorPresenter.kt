/*
 * Once the host lifecycle reaches ON_CREATE, it asks the view to run showLoading and then
 * hideLoading, in that order. The ON_DESTROY hook does nothing. lifecycle must be assigned before
 * observeLifecycle is called, or no observer is registered.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email_error

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ReAuthPreEmailErrorPresenter(
    private val screenView: ReauthEmailErrorView
) {
    var lifecycle: Lifecycle? = null

    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.showLoading()
                screenView.hideLoading()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {

            }
        })
    }
}
