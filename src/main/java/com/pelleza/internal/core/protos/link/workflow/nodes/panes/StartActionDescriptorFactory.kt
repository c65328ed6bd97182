package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import k1.f

/**
 * StartAction declares no fields, so the descriptor's field list is empty.
 */
internal object StartActionDescriptorFactory : () -> f<SourcePane.Actions.StartAction> {
    override fun invoke(): f<SourcePane.Actions.StartAction> = f(SourcePane.Actions.StartAction::class, SourcePane.Actions.StartAction, listOf())
}
