/*
 * Describes SubmitAction to pbandk as a message with a single string field, selected_id at number
 * 1. The field is not part of a oneof and has the JSON name selectedId. Inside Actions, this
 * message is the branch chosen by submit.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.SubmitAction
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

// Builds the message descriptor for SubmitAction.
class SubmitActionDescriptor : Function0<MessageDescriptor<SubmitAction>> {

    override operator fun invoke(): MessageDescriptor<
        SubmitAction> {

        // selectedId is written with tag 1<<3|2 = 10, followed by its length and its UTF-8 bytes.
        val descriptor = MessageDescriptor(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.SubmitAction::class,
                SubmitAction.Companion,
                listOf(
            FieldDescriptor(
                SubmitAction.Companion::descriptor,
                "selected_id",
                1,
                FieldDescriptor.Type.Primitive.String(),
                SubmitAction::selectedId,
                false,
                "selectedId",
            )
        )
)
        return descriptor
    }

    companion object {
        @JvmField
        val instance = SubmitActionDescriptor()
    }

}
