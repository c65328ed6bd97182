package com.pelleza.internal

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInput
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserSelectionPane

/**
 * A user input prompt and the answer given to it.
 */
class PromptState(val prompt: TextInput, var response: String?)

/**
 * A user selection and the response given to it.
 */
class SelectionState(
    val selection: UserSelectionPane.Rendering.Selection,
    var response: UserSelectionPane.Actions.SubmitAction.Response?,
)
