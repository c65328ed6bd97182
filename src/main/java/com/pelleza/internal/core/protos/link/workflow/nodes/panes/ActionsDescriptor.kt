package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.ActionsExitDescriptorRef
import com.pelleza.internal.ActionsExitRef
import com.pelleza.internal.ActionsSubmitDescriptorRef
import com.pelleza.internal.ActionsSubmitRef
import com.pelleza.internal.ActionsTapNoResultsDescriptorRef
import com.pelleza.internal.ActionsTapNoResultsRef
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.ExitAction
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.SubmitAction
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.TapNoResultsAction
import k1.b
import k1.f

// Builds the message descriptor for Actions; its three fields form a oneof.
class ActionsDescriptor : Function0<f<Actions>> {

    override operator fun invoke(): f<
        Actions> {

        // The true flag on all three fields puts submit, tap_no_results and exit in one oneof, so
        // at most one is set; setting one clears the others.
        val descriptor = f(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions::class,
                Actions.Companion,
                listOf(
            b(
                ActionsSubmitDescriptorRef(Actions.Companion),
                "submit",
                1,
                b.a.c(SubmitAction.Companion),
                ActionsSubmitRef.instance,
                true,
                "submit"
            ),
            b(
                ActionsTapNoResultsDescriptorRef(Actions.Companion),
                "tap_no_results",
                2,
                b.a.c(TapNoResultsAction.Companion),
                ActionsTapNoResultsRef.instance,
                true,
                "tapNoResults"
            ),
            b(
                ActionsExitDescriptorRef(Actions.Companion),
                "exit",
                3,
                b.a.c(ExitAction.Companion),
                ActionsExitRef.instance,
                true,
                "exit"
            )
        )
)
        // An Actions with none of the three set is valid and means no action was chosen.
        return descriptor
    }

    companion object {
        @JvmField
        val instance = ActionsDescriptor()
    }

}
