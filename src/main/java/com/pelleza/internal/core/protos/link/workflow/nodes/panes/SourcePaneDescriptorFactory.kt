package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import k1.f

/**
 * Descriptor with an empty field list, matching a message with no declared fields.
 */
internal object SourcePaneDescriptorFactory : () -> f<SourcePane> {
    override fun invoke(): f<SourcePane> = f(SourcePane::class, SourcePane, listOf())
}
