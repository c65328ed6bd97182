/*
 * Builds the message with an empty id and no action.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object LocalActionDefaultFactory : () -> LocalAction {
  override fun invoke(): LocalAction = LocalAction()
}
