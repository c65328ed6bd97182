package com.pelleza.internal

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonContent
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneOutput
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKEvent

/**
 * Base of the pane view models: reads the pane the workflow sent, fires its SDK events and submits
 * the pane's output, after which the workflow's next pane is shown.
 */
abstract class BasePaneViewModel(
    val modelId: String,
    paneHostComponent: PaneHostComponent,
) : ViewModel() {
    private val parent = paneHostComponent.appComponent.parent

    /**
     * Throws IllegalStateException when the data store holds no pane with this id.
     */
    suspend fun readPaneRendering(id: String): PaneRendering = parent.getDataStore().pane(id)

    fun sendEvents(events: List<SDKEvent>?) {
        // A null list sends nothing.
        events?.let { parent.getAnalyticsTracker().track(it) }
    }

    fun submitOutput(paneId: String, paneOutput: PaneOutput.Output<*>, events: List<SDKEvent>?) {
        // Events are tracked before the output is submitted.
        sendEvents(events)
        parent.getSessionManager().submit(paneId, paneOutput)
    }

    open fun onButtonTap() = Unit

    open fun exit() = Unit

    /**
     * Runs a button's local action (open a URL, call a number) in place of submitting the pane;
     * true when the button had one.
     */
    fun handleButtonAction(button: ButtonContent?): Boolean {
        // No button or no action gives false, so the caller submits the pane instead.
        val action = button?.action ?: return false
        // A URL wins over a phone number when both are set; a number 5551234 becomes tel:5551234.
        val uri = action.navigateToUrl?.let { Uri.parse(it) }
            ?: action.callPhoneNumber?.let { Uri.parse("tel:$it") }
            ?: return false
        // With no activity attached nothing is started, yet true is still returned.
        parent.getNavigator().activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
        return true
    }
}
