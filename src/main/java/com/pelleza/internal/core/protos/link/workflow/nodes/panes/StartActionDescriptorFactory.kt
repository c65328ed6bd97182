/*
 * Builds the StartAction descriptor with an empty field list. The Actions descriptor uses this
 * companion as the type of its start field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object StartActionDescriptorFactory : () -> MessageDescriptor<SourcePane.Actions.StartAction> {
    override fun invoke(): MessageDescriptor<SourcePane.Actions.StartAction> = MessageDescriptor(SourcePane.Actions.StartAction::class, SourcePane.Actions.StartAction, listOf())
}
