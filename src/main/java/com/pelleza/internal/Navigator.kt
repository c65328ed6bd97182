package com.pelleza.internal

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.screens.WorkflowPaneFragment
import com.pelleza.internal.screens.buttonwithaccordion.ButtonWithAccordionFragment
import com.pelleza.internal.screens.buttonwithwebview.ButtonWithWebviewFragment
import com.pelleza.internal.screens.searchandselect.SearchAndSelectFragment
import com.pelleza.internal.screens.userinput.UserInputFragment
import com.pelleza.internal.screens.userselection.UserSelectionFragment
import com.pelleza.link.R
import com.pelleza.link.internal.BasePlaid
import com.pelleza.link.result.LinkError
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkSuccess
import java.io.Serializable

/**
 * Shows each pane the workflow sends in the Link activity, and ends Link on the workflow's sink
 * pane.
 */
class Navigator(private val dataStore: LinkDataStore) {
    private var shownPaneId: String? = null

    /**
     * The Link activity the panes are shown in; a new one starts with no pane shown.
     */
    var activity: FragmentActivity? = null
        set(value) {
            field = value
            shownPaneId = null
        }

    fun show(pane: PaneRendering) {
        // Stored first, so a pane that arrives with no activity can still be read later.
        dataStore.put(pane)
        // With no activity nothing is shown; the pane waits in the data store.
        val activity = activity ?: return
        // A sink pane ends Link: a non-empty public token means success, anything else means exit.
        pane.sink?.let { sink ->
            if (sink.publicToken.isNotEmpty()) {
                finish(BasePlaid.RESULT_SUCCESS, LinkSuccess(sink.publicToken, sink.metadataJson))
            } else {
                // An empty errorJson gives an exit with no error.
                val error = sink.errorJson.takeIf { it.isNotEmpty() }?.let { LinkError("WORKFLOW_ERROR", it) }
                finish(BasePlaid.RESULT_EXIT, LinkExit(error = error, metadataJson = sink.metadataJson))
            }
            return
        }
        // An output for a pane that is no longer current leaves the workflow where it is.
        if (pane.paneNodeId == shownPaneId) return
        // The first non-null pane type wins; a pane with none of the five throws.
        val fragment: WorkflowPaneFragment<*> = when {
            pane.buttonWithAccordion != null -> ButtonWithAccordionFragment()
            pane.buttonWithWebview != null -> ButtonWithWebviewFragment()
            pane.searchAndSelect != null -> SearchAndSelectFragment()
            pane.userInput != null -> UserInputFragment()
            pane.userSelection != null -> UserSelectionFragment()
            else -> throw IllegalArgumentException("No pane for ${pane.rendering}")
        }
        fragment.arguments = bundleOf(WorkflowPaneFragment.PANE_ID to pane.paneNodeId)
        // Recorded before the commit, so the same pane sent again is skipped.
        shownPaneId = pane.paneNodeId
        // When the progress bar is absent, nothing is hidden.
        activity.findViewById<View>(R.id.root_progress_bar)?.visibility = View.GONE
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    fun finish(resultCode: Int, result: Serializable) {
        activity?.let { BasePlaid.INSTANCE.setLinkResultAndFinish(it, resultCode, result) }
        // Going through the setter also clears shownPaneId; later panes are only stored until an
        // activity is set again.
        activity = null
    }
}
