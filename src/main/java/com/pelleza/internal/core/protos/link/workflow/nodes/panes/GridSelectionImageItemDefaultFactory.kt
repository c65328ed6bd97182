/*
 * Supplies the all-default GridSelectionImageItem behind the companion's lazy defaultInstance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object GridSelectionImageItemDefaultFactory : () -> GridSelectionImageItem {
  override fun invoke(): GridSelectionImageItem = GridSelectionImageItem()
}
