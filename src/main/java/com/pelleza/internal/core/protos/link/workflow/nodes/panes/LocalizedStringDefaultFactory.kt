/*
 * Builds a LocalizedString with neither case set and no unknown fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object LocalizedStringDefaultFactory : () -> LocalizedString {
  override fun invoke(): LocalizedString = LocalizedString()
}
