package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import k1.f

/**
 * Empty field list: Rendering declares no fields of its own.
 */
internal object RenderingDescriptorFactory : () -> f<SourcePane.Rendering> {
    override fun invoke(): f<SourcePane.Rendering> = f(SourcePane.Rendering::class, SourcePane.Rendering, listOf())
}
