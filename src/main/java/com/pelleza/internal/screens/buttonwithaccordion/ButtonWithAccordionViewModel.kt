package com.pelleza.internal.screens.buttonwithaccordion

import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.internal.BasePaneViewModel
import com.pelleza.internal.PaneHostComponent
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonWithAccordionPane
import java.security.InvalidParameterException
import kotlinx.coroutines.launch

/**
 * View model for the button-with-accordion pane: publishes the pane's rendering.
 */
internal class ButtonWithAccordionViewModel(
    modelId: String,
    paneHostComponent: PaneHostComponent,
) : BasePaneViewModel(modelId, paneHostComponent) {

    /**
     * Replays the latest rendering to each new subscriber, so a view that subscribes later still
     * gets it.
     */
    val relay: BehaviorRelay<ButtonWithAccordionPane.Rendering> = BehaviorRelay.create()

    init {
        viewModelScope.launch {
            val pane = readPaneRendering(modelId)
            // A rendering of another type throws inside the coroutine, and the relay then never
            // gets a value.
            relay.accept(
                pane.buttonWithAccordion
                    ?: throw InvalidParameterException("Pane rendering must be ButtonWithAccordion. was ${pane.rendering}")
            )
        }
    }
}
