/*
 * Builds the Rendering descriptor with an empty field list, so the message declares no known
 * fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object RenderingDescriptorFactory : () -> MessageDescriptor<SourcePane.Rendering> {
    override fun invoke(): MessageDescriptor<SourcePane.Rendering> = MessageDescriptor(SourcePane.Rendering::class, SourcePane.Rendering, listOf())
}
