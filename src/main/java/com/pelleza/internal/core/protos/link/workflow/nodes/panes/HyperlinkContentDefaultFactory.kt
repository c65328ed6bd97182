/*
 * Supplies the all-null HyperlinkContent behind the companion's lazy defaultInstance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object HyperlinkContentDefaultFactory : () -> HyperlinkContent {
  override fun invoke(): HyperlinkContent = HyperlinkContent()
}
