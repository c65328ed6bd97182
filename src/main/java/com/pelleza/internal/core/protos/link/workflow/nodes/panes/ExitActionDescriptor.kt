/*
 * Describes ExitAction to pbandk with an empty field list, so the message carries no data. Whether
 * it is set matters only as the exit branch of the Actions oneof.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.ExitAction
import pbandk.MessageDescriptor

// Builds the message descriptor for ExitAction, which has no fields.
class ExitActionDescriptor : Function0<MessageDescriptor<ExitAction>> {

    override operator fun invoke(): MessageDescriptor<
        ExitAction> {

        // With no fields, the message body is empty; set inside Actions, it is written as tag 26
        // followed by length 0.
        val descriptor = MessageDescriptor(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.ExitAction::class,
                ExitAction.Companion,
                listOf(
        )
)
        return descriptor
    }

    companion object {
        @JvmField
        val instance = ExitActionDescriptor()
    }

}
