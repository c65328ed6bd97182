/*
 * Loads this pane's rendering for the model id, publishes it on a relay for observers and turns
 * pane actions into submitted output. Init injects dependencies, then launches a coroutine that
 * fills pane and events and sends the onAppear event. onButtonTap and sendAction both read pane,
 * so they must run only after that coroutine has set it. Each submission wraps an action in
 * PaneOutput with at most one SDK event.
 */
package com.pelleza.internal.screens.buttonwithwebview

import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.internal.AppComponent
import com.pelleza.internal.BasePaneViewModel
import com.pelleza.internal.ButtonWithWebviewComponent
import com.pelleza.internal.PaneHostComponent
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonWithWebviewPane
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneOutput
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKEvent
import kotlinx.coroutines.launch
import java.security.InvalidParameterException

/*
* View model for the button-with-webview pane: publishes the pane's rendering and sends its
* button tap, secondary button tap and exit actions.
* */
class ButtonWithWebviewViewModel(
    modelId: String,
    paneHostComponent: PaneHostComponent,
) : BasePaneViewModel(
    modelId,
    paneHostComponent
) {
    /**
     * Set only inside the init coroutine, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pane: PaneRendering
    /**
     * Stays null until the rendering loads; listOfNotNull then yields an empty event list instead
     * of a null entry.
     */
    var events: ButtonWithWebviewPane.Rendering.Events? = null

    /**
     * BehaviorRelay replays the latest rendering to late subscribers, and it gets one value here.
     */
    val renderingRelay: BehaviorRelay<ButtonWithWebviewPane.Rendering> = BehaviorRelay.create()
    /**
     * Built on first access and reused for every button tap.
     */
    val buttonTapActions: ButtonWithWebviewPane.Actions by lazy {
        ButtonWithWebviewPane.Actions(
            action = ButtonWithWebviewPane.Actions.Action.ButtonTap(ButtonWithWebviewPane.Actions.ButtonTapAction.defaultInstance)
        )
    }
    val secondaryButtonTapActions: ButtonWithWebviewPane.Actions by lazy {
        ButtonWithWebviewPane.Actions(
            action = ButtonWithWebviewPane.Actions.Action.SecondaryButtonTap(
                action = ButtonWithWebviewPane.Actions.SecondaryButtonTapAction.defaultInstance
            )
        )
    }
    val exitActions: ButtonWithWebviewPane.Actions by lazy {
        ButtonWithWebviewPane.Actions(
            action = ButtonWithWebviewPane.Actions.Action.Exit(ButtonWithWebviewPane.Actions.ExitAction.defaultInstance)
        )
    }

    init {
        ((paneHostComponent.component() as AppComponent.SubcomponentImpl).buttonWithWebviewComponent() as ButtonWithWebviewComponent).inject(this)
        // A rendering without buttonWithWebview throws inside this coroutine, not from the
        // constructor.
        viewModelScope.launch {
            pane = readPaneRendering(modelId)
            pane.buttonWithWebview?.let {
                renderingRelay.accept(it)
                // Events are stored before onAppear is sent, so later taps can read their
                // handlers.
                events = it.events
                sendEvents(events?.onAppear)
            } ?: throw InvalidParameterException("Pane rendering must be ButtonWithWebview. was ${pane.rendering}")
        }
    }

    /**
     * Overrides the base pane's button tap by submitting buttonTapActions with the pane's
     * onButtonTap event.
     */
    override fun onButtonTap() {
        submitOutput(
            paneId = pane.paneNodeId,
            paneOutput = PaneOutput.Output.ButtonWithWebview(buttonTapActions),
            events = listOfNotNull(events?.onButtonTap)
        )
    }

    /**
     * Submits any pane action, such as secondaryButtonTapActions or exitActions, with a
     * caller-chosen event; a null sdkEvent sends an empty event list.
     */
    fun sendAction(action: ButtonWithWebviewPane.Actions, sdkEvent: SDKEvent?) {
        submitOutput(
            paneId = pane.paneNodeId,
            paneOutput = PaneOutput.Output.ButtonWithWebview(action),
            events = listOfNotNull(sdkEvent)
        )
    }
}
