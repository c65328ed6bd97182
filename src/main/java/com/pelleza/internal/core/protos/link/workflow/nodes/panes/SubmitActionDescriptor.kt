package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.SubmitActionSelectedIdDescriptorRef
import com.pelleza.internal.SubmitActionSelectedIdRef
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.SubmitAction
import k1.b
import k1.f

// Builds the message descriptor for SubmitAction.
class SubmitActionDescriptor : Function0<f<SubmitAction>> {

    override operator fun invoke(): f<
        SubmitAction> {

        // The single field selected_id uses wire number 1 and JSON name selectedId; the false flag
        // marks it as outside any oneof.
        val descriptor = f(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.SubmitAction::class,
                SubmitAction.Companion,
                listOf(
            b(
                SubmitActionSelectedIdDescriptorRef(SubmitAction.Companion),
                "selected_id",
                1,
                b.a.d.g(),
                SubmitActionSelectedIdRef.instance,
                false,
                "selectedId",
            )
        )
)
        // Renumbering or renaming selected_id here would break decoding of data written under the
        // current number.
        return descriptor
    }

    companion object {
        @JvmField
        val instance = SubmitActionDescriptor()
    }

}
