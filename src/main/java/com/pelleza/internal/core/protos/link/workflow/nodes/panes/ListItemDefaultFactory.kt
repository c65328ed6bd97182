/*
 * Supplies the all-default ListItem behind the companion's lazy defaultInstance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ListItemDefaultFactory : () -> ListItem {
  override fun invoke(): ListItem = ListItem()
}
