/*
 * Hosts the Link flow. It names LinkDependencyFragment as its dependency fragment and builds a
 * LinkWebViewRouter from that fragment's component, a new interactor and an inflated LinkRootView.
 * Pause and resume are reported to updateActivityState on the IO dispatcher. A resume without
 * network, or a new intent flagged with a redirect error, ends the flow with an exit result.
 */
package com.pelleza.internal.link

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.pelleza.internal.Component
import com.pelleza.internal.LinkDependencyComponent
import com.pelleza.internal.LinkWebViewInteractor
import com.pelleza.internal.LinkWebViewModule
import com.pelleza.internal.LinkWebViewRouter
import com.pelleza.internal.MessageMerger
import com.pelleza.internal.RibActivity
import com.pelleza.internal.ViewRouter
import com.pelleza.internal.core.ribs.android.DependencyFragment
import com.pelleza.internal.link.root.LinkRootView
import com.pelleza.link.exception.LinkNoNetworkException
import com.pelleza.link.internal.BasePlaid
import com.pelleza.link.result.LinkError
import com.pelleza.link.result.LinkExit
import com.pelleza.link_sdk_web.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Activity that hosts the Link root view and its router.
 */
internal class LinkWebViewActivity : RibActivity<ViewRouter, Component<*, *>>() {

    companion object {
        const val NO_RESULT = Activity.RESULT_CANCELED
    }

    override fun createDependencyFragment(): DependencyFragment<*, *> {
        return LinkDependencyFragment()
    }

    override fun createRouter(parentViewGroup: ViewGroup): ViewRouter {
        // The !! throws if the fragment has no component yet; DependencyFragment sets and attaches
        // it before calling createRouter.
        val dependency = (dependencyFragment as LinkDependencyFragment?)?.component!!
        val interactor = LinkWebViewInteractor()
        // Inflated against the parent only for layout params, with attachToRoot false, because
        // DependencyFragment adds a ViewGroupRouter's view to the content view itself.
        val view = LayoutInflater.from((dependency as LinkDependencyComponent).context())
            .inflate(
                R.layout.link_root_view,
                parentViewGroup,
                false
            ) as LinkRootView
        // The per-screen component combines the interactor and view with the Link dependency
        // component as its parent.
        val component = com.pelleza.internal.DaggerLinkWebViewComponent.builder()
            .linkWebViewModule(LinkWebViewModule(interactor, view))
            .linkParentComponent(dependency)
            .build()
        return LinkWebViewRouter(component, interactor, view)
    }

    override fun getScreenName(): String {
        return "Link Activity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MessageMerger.setupSMSBroadcastReceiver(this)
        actionBar?.hide()
    }

    override fun onPause() {
        super.onPause()
        // State updates run off the main thread, so onPause does not wait for them.
        lifecycleScope.launch(Dispatchers.IO) { updateActivityState(ActivityState.PAUSED) }
    }

    override fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            // This path returns before setIntent and super, so the error intent never replaces the
            // activity's current intent.
            if (intent.getBooleanExtra("redirect_error", false)) {
                // on a redirect error, return the exit result and finish
                val linkError = if (intent.hasExtra("redirect_error_exception")) {
                    // If the extra is present, its serialized exception becomes the error;
                    // otherwise a generic IllegalStateException is used.
                    LinkError.fromException(intent.getSerializableExtra("redirect_error_exception") as Exception?)
                } else {
                    LinkError.fromException(IllegalStateException("Unknown redirect state"))
                }
                BasePlaid.INSTANCE.setLinkResultAndFinish(
                    this,
                    BasePlaid.RESULT_EXIT,
                    LinkExit(error = linkError),
                )
                return
            }

            // Replaces the stored intent so later getIntent calls see the newest one.
            setIntent(intent)
        }
        super.onNewIntent(intent)

    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume: without network the flow exits with LinkNoNetworkException and
        // RESUMED is not reported.
        if (MessageMerger.isConnectedToNetwork(this).not()) {
            BasePlaid.INSTANCE.setLinkResultAndFinish(
                this, BasePlaid.RESULT_EXIT, LinkExit(
                    error =
                    LinkError.fromException(
                        LinkNoNetworkException,
                    )
                )
            )
        } else {
            lifecycleScope.launch(Dispatchers.IO) { updateActivityState(ActivityState.RESUMED) }
        }
    }

    /**
     * State that the Activity can be in.
     */
    enum class ActivityState {
        RESUMED,
        PAUSED,
    }
}
