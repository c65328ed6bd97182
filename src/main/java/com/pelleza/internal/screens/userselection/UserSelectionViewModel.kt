/*
 * A pane view model that loads a user-selection rendering, walks through its selections one at a
 * time and submits the collected responses. On creation it injects itself, then in viewModelScope
 * reads the pane, publishes the rendering on renderingRelay, loads one SelectionState per
 * selection into the cursor and sends the onAppear events. exit and submit read pane, so they need
 * that coroutine to have assigned it first.
 */
package com.pelleza.internal.screens.userselection

import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.internal.AppComponent
import com.pelleza.internal.BasePaneViewModel
import com.pelleza.internal.ItemCursor
import com.pelleza.internal.PaneHostComponent
import com.pelleza.internal.SelectionState
import com.pelleza.internal.UserSelectionComponent
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneOutput
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserSelectionPane
import java.security.InvalidParameterException
import kotlinx.coroutines.launch

internal class UserSelectionViewModel(
    modelId: String,
    paneHostComponent: PaneHostComponent,
) : BasePaneViewModel(modelId, paneHostComponent) {

  val renderingRelay = BehaviorRelay.create<UserSelectionPane.Rendering>()
  val selections = ItemCursor<SelectionState>()
  var events: UserSelectionPane.Rendering.Events? = null
  lateinit var pane: PaneRendering

  init {
    val paneComponent = paneHostComponent.paneComponent() as AppComponent.PaneComponentImpl
    val userSelectionComponent = paneComponent.viewModelComponent() as UserSelectionComponent
    userSelectionComponent.inject(this)

    viewModelScope.launch {
      pane = readPaneRendering(modelId)
      // Throws when the pane holds another rendering kind, which ends the coroutine before the
      // relay, cursor or events are set.
      val rendering = pane.userSelection
        ?: throw InvalidParameterException("Pane rendering must be UserSelection. was ${pane.rendering}")
      renderingRelay.accept(rendering)
      selections.load(rendering.selections.map { SelectionState(it, null) })
      events = rendering.events
      sendEvents(events?.onAppear)
    }
  }

  /**
   * Completes the pane with the default exit action.
   */
  override fun exit() {
    submitOutput(
      paneId = pane.paneNodeId,
      paneOutput = PaneOutput.Output.UserSelection(Defaults.defaultExitActions),
      events = null
    )
  }

  /**
   * Stores the responses for the current selection and submits all responses once no selection is left.
   */
  fun submit(responses: List<String>) {
    // Overwrites any earlier response on the current item, so submitting twice for one selection
    // keeps only the last list.
    selections.current().response = UserSelectionPane.Actions.SubmitAction.Response(
      selectionsData = responses
    )
    // With three selections, the first two submits only advance the cursor and the third sends the
    // output.
    if (selections.hasNext()) {
      selections.next()
    } else
      submitOutput(
        paneId = pane.paneNodeId,
        paneOutput = PaneOutput.Output.UserSelection(
          UserSelectionPane.Actions(
            UserSelectionPane.Actions.Action.Submit(
              UserSelectionPane.Actions.SubmitAction(
                responses = selections.items!!.map {
                  // Unanswered selections keep a null response and are dropped by filterNotNull,
                  // while answered ones get their selection's id copied in.
                  if (it.response == null) {
                    it.response
                  } else {
                    it.response!!.copy(
                      id = it.selection.id
                    )
                  }
                }.filterNotNull()
              )
            )
          )
        ),
        events = listOfNotNull(events?.onSubmitTap)
      )
  }

  /**
   * Holds the exit action built from the default ExitAction, which exit submits with no events.
   */
  object Defaults {
    val defaultExitActions = UserSelectionPane.Actions(
      UserSelectionPane.Actions.Action.Exit(UserSelectionPane.Actions.ExitAction.defaultInstance)
    )
  }
}
