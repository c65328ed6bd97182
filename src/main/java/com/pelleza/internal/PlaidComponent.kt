package com.pelleza.internal

import android.app.Application
import com.pelleza.internal.link.LinkDependencyFragment
import android.content.pm.PackageManager

/**
 * The shared Plaid component: one per application, built by BasePlaid, parent of every Link
 * component.
 */
class PlaidComponent(application: Application) : LinkDependencyFragment.ParentComponent {
    private val logger = Logging.logger
    private val dataStore = LinkDataStore()
    private val analyticsTracker = AnalyticsTracker(logger)
    private val navigator = Navigator(dataStore)
    /**
     * The error handler and the session manager share the one navigator.
     */
    private val errorHandler = ErrorHandler(navigator, logger)
    private val preferenceStore = PreferenceStore(application)
    /**
     * Built last, from the objects above, which property initializers create in declaration order.
     */
    private val sessionManager = SessionManager(
        WorkflowApi(workflowBaseUrl(application)), dataStore, navigator, errorHandler, preferenceStore
    )

    /**
     * AppComponent takes this as its parent, so the panes reach the same session manager and data
     * store.
     */
    val paneHostComponent = PaneHostComponent(AppComponent(this))

    companion object {
        /**
         * Manifest meta-data naming the workflow backend's base URL.
         */
        const val WORKFLOW_BASE_URL = "com.pelleza.link.WORKFLOW_BASE_URL"

        // Throws when the manifest has no meta-data or lacks this key.
        fun workflowBaseUrl(application: Application): String = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData.getString(WORKFLOW_BASE_URL)!!
    }

    override fun getSessionManager(): SessionManager = sessionManager
    override fun getDataStore(): LinkDataStore = dataStore
    override fun getLogger(): Logger = logger
    override fun getAnalyticsTracker(): AnalyticsTracker = analyticsTracker
    override fun getErrorHandler(): ErrorHandler = errorHandler
    override fun getPreferenceStore(): PreferenceStore = preferenceStore
    override fun getNavigator(): Navigator = navigator
}
