/*
 * Decides when camera autofocus counts as stable and runs a callback once it is.
 * startAutofocusTimer arms a Handler that posts true into autofocusState after timeoutMs.
 * stopAutofocusTracking posts false and cancels that pending message. observeStableAutofocus
 * reacts to the first true only. resetAutofocus drops the observers and the pending timer, and
 * starts over with a fresh LiveData.
 */
package com.velvefen.passbase_sdk.ui.microblink

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.velvefen.passbase_sdk.log.logDebug

internal class MicroblinkFocusHandler(private val lifecycleOwner: LifecycleOwner) {

    private var handler: Handler? = null
    /**
     * Focus must go 2000 ms without a stop or reset before it is reported as stable.
     */
    private val timeoutMs: Long = 2000

    /**
     * This is a var because resetAutofocus replaces it. Observers must be registered after a reset
     * to see new values.
     */
    private var autofocusState = MutableLiveData<Boolean>()

    init {
        logDebug("MicroblinkFocusHandler init")
    }

    fun stopAutofocusTracking() {
        logDebug("MicroblinkFocusHandler onAutofocus Started/Field")
        autofocusState.postValue(false)
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    // Marks the autofocus as stable once the timeout passes without being cancelled
    fun startAutofocusTimer() {
        // Restarting cancels the earlier pending message, so only the most recent timer can fire.
        handler?.removeCallbacksAndMessages(null)
        // The Handler is built with no explicit Looper, so it binds to the calling thread's
        // Looper. It must therefore be called on a looper thread.
        handler = Handler(
            Handler.Callback {
                logDebug("MicroblinkFocusHandler onAutofocus Stopped in Handler")
                autofocusState.postValue(true)
                handler?.removeCallbacksAndMessages(null)
                handler = null
                true
            })

        handler?.sendEmptyMessageDelayed(0, timeoutMs)
    }

    fun observeStableAutofocus(action: () -> Unit) {
        logDebug("MicroblinkFocusHandler onStableAutofocusListener call")
        autofocusState.observe(lifecycleOwner,
            Observer { isStableAutofocus ->
                if (isStableAutofocus) {
                    logDebug("MicroblinkFocusHandler stableAutofocus action")
                    // Removing every observer for this owner makes the action run at most once per
                    // registration.
                    autofocusState.removeObservers(lifecycleOwner)
                    action()
                }
            })
    }

    fun resetAutofocus() {
        autofocusState.removeObservers(lifecycleOwner)
        autofocusState = MutableLiveData()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

}
