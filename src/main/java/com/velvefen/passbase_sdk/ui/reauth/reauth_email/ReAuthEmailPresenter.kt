/*
 * Links the reauth email view to the host lifecycle through a presenter. Once the lifecycle is set
 * and registration is called, ON_CREATE makes it call the view's showLoading and then hideLoading.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ReAuthEmailPresenter(private val screenView: ReauthEmailView) {


    var lifecycle: Lifecycle? = null

    fun registerLifecycleObserver() {
        // Does nothing while lifecycle is null, so the field must be assigned before this call.
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                // The two calls run back to back, one after the other, when the owner is created.
                // The screen uses them to wire listeners and then set up the toolbar.
                screenView.showLoading()
                screenView.hideLoading()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {

            }
        })
    }
}
