/*
 * Supplies an empty SourcePane message for its lazy default instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object SourcePaneDefaultFactory : () -> SourcePane {
    override fun invoke(): SourcePane = SourcePane()
}
