/*
 * Turns liveness outcomes into screen navigation for the activity attached through attachActivity.
 * Upload state shows or hides the router's upload screen and reports through resultAction whether
 * back press is allowed. Verification results lead to the re-auth, retry or error screens.
 * errorRetryCount, shared by both retry branches, decides how many retry screens appear before the
 * general error screen. Calls that need the activity throw RuntimeException until one is attached.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.error.ErrorScreen
import com.velvefen.passbase_sdk.ui.reauth.reauth_email_error.ReAuthPreEmailErrorScreen
import com.velvefen.passbase_sdk.ui.reauth.reauth_error.ReAuthErrorScreen
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger

internal class LivenessManualNavigatorImpl private constructor(): LivenessManualNavigator {

    companion object {
        fun create(): LivenessManualNavigatorImpl = LivenessManualNavigatorImpl()
    }

    private var activity: AppCompatActivity? = null
    /**
     * Starts as a no-op, so upload changes before setResultCallback notify nobody.
     */
    private var resultAction: (Boolean) -> Unit = {}
    private var reAuthEnabled: Boolean = false
    lateinit var logManager: SessionEventLogger
    /**
     * Counts retry screens shown since the last reset; reset on attach and whenever the general
     * error screen is launched.
     */
    private var errorRetryCount: Int = 0

    override fun setReAuthEnabled(enabled: Boolean) {
        reAuthEnabled = enabled
    }

    fun isReAuthEnabled(): Boolean {
        return reAuthEnabled
    }

    override fun close() {
        // Throws if nothing is attached, then goes through the activity's back press, so that
        // activity's own back-press rules still apply.
        ensureActivity()
        activity?.onBackPressed()
    }

    /**
     * Throws RuntimeException if [activity] is not initialized.
     */
    private fun ensureActivity() {
        activity ?: throw RuntimeException("${LivenessManualNavigatorImpl::class.java.simpleName} dependency not set")
    }

    override fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
        // Each newly attached screen starts counting retries from zero.
        this.errorRetryCount = 0
    }

    override fun setUploading(uploading: Boolean) {
        if (uploading) {
            SdkConfig.router.showUploadScreen(activity ?: throw RuntimeException("${LivenessManualNavigatorImpl::class.java.simpleName} dependency not set"), true)
        } else {
            SdkConfig.router.hideUploadScreen()
        }
        // Back press is allowed again only when the upload has ended and the upload screen is
        // hidden.
        resultAction(!uploading)
    }

    override fun setResultCallback(action: (Boolean) -> Unit) {
        this.resultAction = action
    }

    override fun setVerificationResult(result: Boolean?, isAuthError: Boolean) {
        // Throws when no activity is attached, even for the null result that does not use it.
        activity?.let {
            if (isAuthError) {
                // An auth error skips the result and goes straight to the re-auth error screen.
                ReAuthErrorScreen.launch(it)
            } else {
                when (result) {
                    true -> {
                        showRetryScreen(it)
                    }
                    false -> {
                        logAndShowError(it, false)
                    }
                    null -> {
                        // A null result goes to the router's error screen and does not touch the
                        // retry counter.
                        SdkConfig.router.showErrorScreen(false, null)
                    }
                }
            }
        } ?: throw RuntimeException("${LivenessManualNavigatorImpl::class.java.simpleName} dependency not set")
    }

    // After repeated failures the general error screen is shown and the counter resets.
    private fun showRetryScreen(activity: Activity) {
        when {
            // With no email (null or empty), the sequence is: count 0 shows the re-auth error,
            // count 1 shows the pre-email error, and any higher count shows the general error and
            // resets the counter.
            SdkConfig.sdkConfig.email?.isNotEmpty() != true -> {
                when (errorRetryCount) {
                    0 -> {
                        ReAuthErrorScreen.launch(activity)
                        errorRetryCount++
                    }
                    1 -> {
                        ReAuthPreEmailErrorScreen.launch(activity)
                        errorRetryCount++
                    }
                    else -> {
                        ErrorScreen.launchAuthentication(activity, true)
                        errorRetryCount = 0
                    }
                }
            }
            // With an email set, calls at counts 0 through 6 each show the re-auth error and
            // increment, so the eighth call (count 7) shows the general error and resets. A count
            // above 7 is not reset here.
            errorRetryCount != 7 -> {
                errorRetryCount++
                ReAuthErrorScreen.launch(activity)
            }
            else -> {
                ErrorScreen.launchAuthentication(activity, true)
                errorRetryCount = 0
            }
        }
    }

    private fun logAndShowError(activity: Activity, result: Boolean?) {
        // Logs "screen_error" at debug level before choosing a screen, on both branches.
        logManager.sendMessage("screen_error", LogLevel.DEBUG)
        // Uses the flag set through setReAuthEnabled; when it is false, the failure ends on the
        // error screen with no retry.
        if (isReAuthEnabled()) {
            showRetryScreen(activity)
        } else {
            // The only caller in this file passes false as the result.
            ErrorScreen.launchLiveness(activity, result)
        }

    }
}
