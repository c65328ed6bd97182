package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.ActionsStartReader
import com.pelleza.internal.StartActionAccessor
import k1.b
import k1.f

/**
 * Single field descriptor for the start case of the action oneof.
 */
internal object ActionsDescriptorFactory : () -> f<SourcePane.Actions> {
    override fun invoke(): f<SourcePane.Actions> =
            f(
                    SourcePane.Actions::class,
                    SourcePane.Actions,
                    listOf(
                            b(ActionsStartReader(SourcePane.Actions), "start", 4,
                            b.a.c(SourcePane.Actions.StartAction),
                            StartActionAccessor.INSTANCE,
                            true, "start")
                    )
            )
}
