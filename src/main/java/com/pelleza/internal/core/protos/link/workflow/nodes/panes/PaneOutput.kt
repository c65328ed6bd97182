package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * What the user did on a pane: the actions of its pane type.
 */
data class PaneOutput(
    val output: Output<*>? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<PaneOutput> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): PaneOutput = MessageMerger.merge(this, other)

    /**
     * Null unless output holds that pane's actions, so at most one of these getters is non-null.
     */
    val buttonWithWebview: ButtonWithWebviewPane.Actions? get() = (output as? Output.ButtonWithWebview)?.value
    val searchAndSelect: SearchAndSelectPane.Actions? get() = (output as? Output.SearchAndSelect)?.value
    val userInput: UserInputPane.Actions? get() = (output as? Output.UserInput)?.value
    val userSelection: UserSelectionPane.Actions? get() = (output as? Output.UserSelection)?.value

    /**
     * One case per pane type. SessionManager.submit takes one of these.
     */
    sealed class Output<V>(value: V) : Message.OneOf<V>(value) {
        class ButtonWithWebview(buttonWithWebview: ButtonWithWebviewPane.Actions) : Output<ButtonWithWebviewPane.Actions>(buttonWithWebview)
        class SearchAndSelect(searchAndSelect: SearchAndSelectPane.Actions) : Output<SearchAndSelectPane.Actions>(searchAndSelect)
        class UserInput(userInput: UserInputPane.Actions) : Output<UserInputPane.Actions>(userInput)
        class UserSelection(userSelection: UserSelectionPane.Actions) : Output<UserSelectionPane.Actions>(userSelection)
    }

    companion object : Message.Companion<PaneOutput> {
        val defaultInstance: PaneOutput by lazy { PaneOutput() }

        override val descriptor: MessageDescriptor<PaneOutput> by lazy {
            // true marks all four as members of one oneof. The numbers must match the branches in
            // unmarshal.
            MessageDescriptor(PaneOutput::class, this, listOf(
                FieldDescriptor(this::descriptor, "button_with_webview", 1, FieldDescriptor.Type.Message(ButtonWithWebviewPane.Actions.Companion), PaneOutput::buttonWithWebview, true, "buttonWithWebview"),
                FieldDescriptor(this::descriptor, "search_and_select", 2, FieldDescriptor.Type.Message(SearchAndSelectPane.Actions.Companion), PaneOutput::searchAndSelect, true, "searchAndSelect"),
                FieldDescriptor(this::descriptor, "user_input", 3, FieldDescriptor.Type.Message(UserInputPane.Actions.Companion), PaneOutput::userInput, true, "userInput"),
                FieldDescriptor(this::descriptor, "user_selection", 4, FieldDescriptor.Type.Message(UserSelectionPane.Actions.Companion), PaneOutput::userSelection, true, "userSelection")
            ))
        }

        override fun unmarshal(u: MessageDecoder): PaneOutput {
            var output: Output<*>? = null
            // The last case read wins. Unmatched numbers end up in unknownFields.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> output = Output.ButtonWithWebview(fieldValue as ButtonWithWebviewPane.Actions)
                    2 -> output = Output.SearchAndSelect(fieldValue as SearchAndSelectPane.Actions)
                    3 -> output = Output.UserInput(fieldValue as UserInputPane.Actions)
                    4 -> output = Output.UserSelection(fieldValue as UserSelectionPane.Actions)
                }
            }
            // If no recognized case arrives, output stays null.
            return PaneOutput(output, unknownFields)
        }
    }
}
