/*
 * Builds the SourcePane descriptor with no declared fields, which the SourcePane companion reads
 * lazily.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object SourcePaneDescriptorFactory : () -> MessageDescriptor<SourcePane> {
    override fun invoke(): MessageDescriptor<SourcePane> = MessageDescriptor(SourcePane::class, SourcePane, listOf())
}
