/*
 * Describes the Actions message to pbandk so it can be encoded, decoded and mapped to JSON. invoke
 * assembles a MessageDescriptor from the Kotlin class, its companion and one FieldDescriptor per
 * field, and the shared instance lets callers reuse one builder. Each field points back to its
 * owning descriptor through a property reference on the companion, so that link is read after
 * construction, not while the list is being built.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.ExitAction
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.SubmitAction
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.TapNoResultsAction
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

// Builds the message descriptor for Actions; its three fields form a oneof.
class ActionsDescriptor : Function0<MessageDescriptor<Actions>> {

    /**
     * Each call builds a fresh descriptor. Numbers 1 to 3 are the wire identity of submit,
     * tapNoResults and exit, so renumbering one stops older encoded data from decoding into the
     * right field.
     */
    override operator fun invoke(): MessageDescriptor<
        Actions> {

        // All three entries pass true as the oneof flag and are message-typed, so each tag is the
        // number shifted left three bits with wire type 2: submit is written as 1<<3|2 = 10 and
        // exit as 3<<3|2 = 26.
        val descriptor = MessageDescriptor(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions::class,
                Actions.Companion,
                listOf(
            FieldDescriptor(
                Actions.Companion::descriptor,
                "submit",
                1,
                FieldDescriptor.Type.Message(SubmitAction.Companion),
                Actions::submit,
                true,
                "submit"
            ),
            FieldDescriptor(
                Actions.Companion::descriptor,
                "tap_no_results",
                2,
                FieldDescriptor.Type.Message(TapNoResultsAction.Companion),
                Actions::tapNoResults,
                true,
                "tapNoResults"
            ),
            FieldDescriptor(
                Actions.Companion::descriptor,
                "exit",
                3,
                FieldDescriptor.Type.Message(ExitAction.Companion),
                Actions::exit,
                true,
                "exit"
            )
        )
)
        return descriptor
    }

    companion object {
        @JvmField
        val instance = ActionsDescriptor()
    }

}
