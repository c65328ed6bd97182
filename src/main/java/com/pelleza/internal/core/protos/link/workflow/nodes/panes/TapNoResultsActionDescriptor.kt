package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.TapNoResultsAction
import k1.f

// Builds the message descriptor for TapNoResultsAction, which has no fields.
class TapNoResultsActionDescriptor : Function0<f<TapNoResultsAction>> {

    override operator fun invoke(): f<
        TapNoResultsAction> {

        // TapNoResultsAction has no fields; its presence in the Actions oneof is its whole
        // meaning.
        val descriptor = f(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.TapNoResultsAction::class,
                TapNoResultsAction.Companion,
                listOf(
        )
)
        return descriptor
    }

    companion object {
        /**
         * Single shared builder; the descriptor itself is rebuilt on each invoke.
         */
        @JvmField
        val instance = TapNoResultsActionDescriptor()
    }

}
