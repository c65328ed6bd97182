package com.pelleza.internal

import android.app.Application
import com.pelleza.internal.link.LinkDependencyFragment
import com.pelleza.link.R

/**
 * The shared Plaid component: one per application, built by BasePlaid, parent of every Link
 * component.
 */
class PlaidComponent(application: Application) : LinkDependencyFragment.ParentComponent {
    private val logger = Logging.logger
    private val dataStore = LinkDataStore()
    private val analyticsTracker = AnalyticsTracker(logger)
    private val navigator = Navigator(dataStore)
    private val errorHandler = ErrorHandler(navigator, logger)
    private val preferenceStore = PreferenceStore(application)
    private val sessionManager = SessionManager(
        WorkflowApi(application.getString(R.string.link_workflow_base_url)), dataStore, navigator, errorHandler, preferenceStore
    )

    val paneHostComponent = PaneHostComponent(AppComponent(this))

    override fun getSessionManager(): SessionManager = sessionManager
    override fun getDataStore(): LinkDataStore = dataStore
    override fun getLogger(): Logger = logger
    override fun getAnalyticsTracker(): AnalyticsTracker = analyticsTracker
    override fun getErrorHandler(): ErrorHandler = errorHandler
    override fun getPreferenceStore(): PreferenceStore = preferenceStore
    override fun getNavigator(): Navigator = navigator
}
