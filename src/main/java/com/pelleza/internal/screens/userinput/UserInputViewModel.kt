/*
 * Drives a user-input pane. On creation it loads the pane rendering, seeds the prompt cursor with
 * one unanswered entry per prompt, publishes the rendering without its prompts, and sends the
 * appear events. Each submitResponses call records an answer and advances the cursor. After the
 * last prompt, it submits every collected response together with the submit-tap event. exit
 * submits an exit action instead. Both exit and submitResponses read pane, so they must not run
 * before the init coroutine has assigned it.
 */
package com.pelleza.internal.screens.userinput

import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.internal.AppComponent
import com.pelleza.internal.BasePaneViewModel
import com.pelleza.internal.ItemCursor
import com.pelleza.internal.PaneHostComponent
import com.pelleza.internal.PromptState
import com.pelleza.internal.UserInputComponent
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneOutput
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserInputPane
import java.security.InvalidParameterException
import kotlinx.coroutines.launch

internal class UserInputViewModel(
    modelId: String,
    paneHostComponent: PaneHostComponent
) : BasePaneViewModel(
    modelId,
    paneHostComponent
) {
    /**
     * This is assigned only inside the init coroutine, and being lateinit, reading it before then
     * throws.
     */
    private lateinit var pane: PaneRendering
    private var events: UserInputPane.Rendering.Events? = null

    val renderingRelay: BehaviorRelay<UserInputPane.Rendering> = BehaviorRelay.create()

    /**
     * Walks through the prompts of the pane one at a time and keeps the response given to each.
     */
    internal val promptState: ItemCursor<PromptState> = ItemCursor()

    init {
        ((paneHostComponent.appComponent as AppComponent.ComponentImpl)
                .userInputComponent as UserInputComponent)
                .inject(this)
        viewModelScope.launch {
            pane = readPaneRendering(modelId)
            // A rendering that is not user input ends the coroutine with an exception, so no
            // prompts are loaded and no events are sent.
            val userInputPane = pane.userInput ?: throw InvalidParameterException(
            "Pane rendering must be UserInput. was ${pane.rendering}"
            )
            val prompts = userInputPane.prompts
            promptState.load(prompts.map { PromptState(it, null) })
            // The published rendering has its prompts emptied, while the prompts themselves are
            // kept in promptState.
            renderingRelay.accept(userInputPane.copy(prompts = emptyList()))
            events = userInputPane.events
           sendEvents(events?.onAppear)
        }
    }

    override fun exit() {
        submitOutput(
            pane.paneNodeId,
            PaneOutput.Output.UserInput(ActionFactory.exitActions),
            null
        )
    }

    /**
     * Stores the response for the current prompt and moves on to the next prompt,
     * or submits all responses once the last prompt has been answered.
     */
    internal fun submitResponses(
        response: String
    ) {
        // When handleButtonAction returns true, the response is neither stored nor moved past.
        if (handleButtonAction(pane.userInput?.button)) {
            return
        }
        val currentPrompt = promptState.current()
        currentPrompt.response = response
        // With three prompts, for example, the first two calls only advance the cursor and the
        // third call submits.
        if (promptState.hasNext()) {
            promptState.next()
            return
        }
        // Responses are sent in prompt order, and filterNotNull drops any prompt that was left
        // without a response.
        submitOutput(pane.paneNodeId,
                PaneOutput.Output.UserInput(ActionFactory.buildSubmitActions(
                        this.promptState.items!!.map { it.response }.filterNotNull()
                )), listOfNotNull(this.events?.onSubmitTap))
    }

    /**
     * Builds the Actions payloads that are wrapped in UserInput outputs.
     */
    object ActionFactory {
        val exitActions: UserInputPane.Actions = UserInputPane.Actions(
                action = UserInputPane.Actions.Action.Exit(
                        UserInputPane.Actions.ExitAction.defaultInstance
                )
        )

        /**
         * Creates one Response per string and keeps their order; an empty list yields a Submit
         * with no responses.
         */
        fun buildSubmitActions(responses: List<String>): UserInputPane.Actions {
            return UserInputPane.Actions(
                    action = UserInputPane.Actions.Action.Submit(
                            UserInputPane.Actions.SubmitAction(
                                    responses.map {
                                        UserInputPane.Actions.SubmitAction.Response(responseMessage = it)
                                    }
                            )
                    )
            )
        }
    }
}
