/*
 * Supplies an empty Rendering message for its lazy default instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object RenderingDefaultFactory : () -> SourcePane.Rendering {
    override fun invoke(): SourcePane.Rendering = SourcePane.Rendering()
}
