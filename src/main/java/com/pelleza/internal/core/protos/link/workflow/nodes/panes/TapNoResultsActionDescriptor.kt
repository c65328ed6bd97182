/*
 * Describes TapNoResultsAction to pbandk with an empty field list. The message holds no data and
 * serves only as the tapNoResults branch of the Actions oneof.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.TapNoResultsAction
import pbandk.MessageDescriptor

// Builds the message descriptor for TapNoResultsAction, which has no fields.
class TapNoResultsActionDescriptor : Function0<MessageDescriptor<TapNoResultsAction>> {

    override operator fun invoke(): MessageDescriptor<
        TapNoResultsAction> {

        // With no fields the body is empty; set inside Actions, it is written as tag 2<<3|2 = 18
        // followed by length 0.
        val descriptor = MessageDescriptor(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.TapNoResultsAction::class,
                TapNoResultsAction.Companion,
                listOf(
        )
)
        return descriptor
    }

    companion object {
        @JvmField
        val instance = TapNoResultsActionDescriptor()
    }

}
