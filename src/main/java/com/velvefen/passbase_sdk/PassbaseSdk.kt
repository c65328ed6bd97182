/*
 * Serves as the host app's entry point and keeps most of its state in shared, static places rather
 * than in the instance. Construction records the app's package name, installs a new router built
 * from the context, turns test mode off and clears cached files. The setters write keys, ids,
 * environment and listener into `SdkConfig`. `startSession` stops the tracker, assigns a new
 * random session id and starts the router, so values set before it are already stored when the
 * router starts.
 */
package com.velvefen.passbase_sdk

import android.content.Context
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.Router
import com.velvefen.passbase_sdk.util.CacheFileManager
import com.velvefen.passbase_sdk.util.crash.Tracker
import com.velvefen.passbase_sdk.flow.FlowPresenter
import com.velvefen.passbase_sdk.flow.ViewController
import com.velvefen.passbase_sdk.extensions.EmailValidator
import java.util.UUID

@Suppress("unused", "MemberVisibilityCanBePrivate")
class PassbaseSdk(private val context: Context) {

    /**
     * Both fields read `SdkConfig.graph` while the instance is being built, so the graph must be
     * set up before any `PassbaseSdk` is created.
     */
    private val viewController: ViewController = SdkConfig.graph.getViewController()
    private val tracker: Tracker = SdkConfig.graph.getTracker()

    /**
     * Companion state is shared by every instance: `packageName` is overwritten by each
     * construction, `platform` defaults to 0 and the log level to 1.
     */
    companion object AppBundle {
        var packageName: String = ""
            private set
        var platform: Int = 0
        private var logLevel: Int = 1

        fun setLogLevel(logLevel: Int) {
            this.logLevel = logLevel
        }

        fun getLogLevel(): Int = logLevel
    }

    /**
     * Kotlin runs this block after the field initializers above, so the graph is read first; each
     * new instance also replaces any router a previous instance installed.
     */
    init {
        packageName = context.packageName
        SdkConfig.router = Router(context)
        FlowPresenter.setTestMode(false)
        CacheFileManager.clearCache(context)
    }

    fun setIdentityKey(identityKey: String?) {
        SdkConfig.sdkConfig.apply {
            // Email and host identity key are always set as a pair: both get the same key, or both
            // are cleared when the key is null or fails the email check.
            if (identityKey == null || !EmailValidator.isValid(identityKey)) {
                email = null
                hostIdentityKey = null
            } else {
                email = identityKey
                hostIdentityKey = identityKey
            }
        }
    }

    fun setApiKey(apiKey: String) {
        SdkConfig.sdkConfig.apiKey = apiKey
        // Changing the API key also resets the view controller.
        viewController.reset()
    }

    fun setReferenceId(referenceId: String?) {
        SdkConfig.sdkConfig.referenceId = referenceId
    }

    fun setEnvironment(environment: String?) {
        SdkConfig.environment = environment
    }

    fun startSession() {
        // The tracker is stopped before the new id is written, and each call replaces `sessionId`
        // with a fresh random UUID even if a session was already started.
        tracker.stop()
        SdkConfig.sdkConfig.sessionId = UUID.randomUUID().toString()
        SdkConfig.router.start()
    }

    fun setListener(listener: SdkListener) {
        SdkConfig.listener = listener
    }
}
