/*
 * Provides the shared setup for the SDK's screens, with dependencies taken from SdkConfig.graph.
 * The base context is wrapped in a localizing wrapper before any other step. onCreate then applies
 * the configured language, inflates the subclass layout and calls the subclass hooks in a fixed
 * order. Only after those hooks does it register the activity with SdkConfig.router.
 */
package com.velvefen.passbase_sdk.ui.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.setupWithActivity
import com.velvefen.passbase_sdk.localization.android.LocalizedContextWrapper
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.flow.ViewController
import com.velvefen.passbase_sdk.util.preferences.PreferenceHelper

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Lazy, so the graph is first read when a subclass uses this, not when the activity is built.
     */
    protected val router: ViewController by lazy { SdkConfig.graph.getViewController() }

    protected val logger: SessionEventLogger by lazy { SdkConfig.graph.getLogManager() }

    protected val languageManager: PreferenceHelper by lazy { SdkConfig.graph.getStringSource() }

    private fun applyLanguage() {
        logger.logLine("${this::class.java.simpleName} setLanguage ${SdkConfig.language}")
        languageManager.init(this, SdkConfig.language)
    }

    companion object {}

    abstract fun getLayoutId(): Int

    open fun setupViews() {
    }

    open fun initView(view: View) {
    }

    private fun logLifecycle(message: String) {
        Log.d("LIFECYCLE_A", "${this::class.java.simpleName}\t$message")
    }

    override fun attachBaseContext(newBase: Context?) {
        val localization = SdkConfig.graph.getLocalizer()
        // The non-null assertion throws if the framework passes a null context.
        super.attachBaseContext(LocalizedContextWrapper(newBase!!, localization))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logLifecycle("onCreate()")

        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before setContentView, so the language is set before the
        // layout is inflated and before any hook runs.
        applyLanguage()
        setContentView(getLayoutId())
        setupViews()
        // The framework's content container is the root handed to setupWithActivity and then to
        // initView.
        val root: View = findViewById(android.R.id.content)
        root.setupWithActivity(this)
        initView(root)
        // The bundle is null on a first launch, so overrides must accept null.
        restoreState(savedInstanceState)

        // Registration comes last, after every hook has run.
        SdkConfig.router.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        logLifecycle("onDestroy()")
    }

    override fun onStart() {
        super.onStart()
        logLifecycle("onStart()")
    }
    override fun onStop() {
        super.onStop()
        logLifecycle("onStop()")
    }

    open fun restoreState(savedInstanceState: Bundle?) {
    }
}
