package com.pelleza.internal

import com.pelleza.internal.link.root.LinkRootView
import javax.inject.Inject

/**
 * Router of the Link root: owns the root view, in which the workflow's panes are shown.
 */
class LinkWebViewRouter(
    component: LinkWebViewComponent,
    interactor: LinkWebViewInteractor,
    view: LinkRootView,
) : ViewGroupRouter<LinkRootView, LinkWebViewInteractor>(view, interactor) {
    init {
        // Inject before the router is used, since attach reads the lateinit fields.
        component.inject(interactor)
    }
}

/**
 * Starts the workflow once the Link root is attached and lets the navigator show its panes in
 * this activity.
 */
class LinkWebViewInteractor : ViewRouter.Interactor {
    @Inject
    lateinit var activity: RibActivity<*, *>

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var navigator: Navigator

    override fun attach(router: ViewRouter) {
        // Setting the activity clears the navigator's shown pane; it comes before start so the
        // first pane has an activity to go to.
        navigator.activity = activity
        sessionManager.start()
    }

    override fun detach() {
        // Clears the activity only if it is still this one, so a newer activity's attachment
        // survives.
        if (navigator.activity === activity) navigator.activity = null
    }
}
