/*
 * Supplies an empty Actions message used as its lazy default instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ActionsDefaultFactory : () -> SourcePane.Actions {
    override fun invoke(): SourcePane.Actions = SourcePane.Actions()
}
