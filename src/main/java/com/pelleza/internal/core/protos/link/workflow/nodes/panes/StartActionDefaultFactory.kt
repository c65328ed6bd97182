/*
 * Supplies an empty StartAction message, used as the lazily created default instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object StartActionDefaultFactory : () -> SourcePane.Actions.StartAction {
    override fun invoke(): SourcePane.Actions.StartAction = SourcePane.Actions.StartAction()
}
