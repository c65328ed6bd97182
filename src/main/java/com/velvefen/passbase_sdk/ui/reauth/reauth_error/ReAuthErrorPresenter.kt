/*
 * Once the host lifecycle reaches ON_CREATE, it calls showLoading and then hideLoading on the
 * view. The ON_DESTROY hook does nothing. lifecycle must be set before observeLifecycle, or no
 * observer is added.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_error

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ReAuthErrorPresenter(
    private val screenView: ReauthErrorView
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
