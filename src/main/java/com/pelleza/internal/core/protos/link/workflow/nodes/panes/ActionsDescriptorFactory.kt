/*
 * Builds the pbandk descriptor for Actions with one field, start, numbered 4 and typed as a
 * StartAction message. The true argument marks it as a oneof member. The owning descriptor is
 * passed as a function reference, so it is read only later.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

internal object ActionsDescriptorFactory : () -> MessageDescriptor<SourcePane.Actions> {
    override fun invoke(): MessageDescriptor<SourcePane.Actions> =
            MessageDescriptor(
                    SourcePane.Actions::class,
                    SourcePane.Actions,
                    listOf(
                            FieldDescriptor(SourcePane.Actions.Companion::descriptor, "start", 4,
                            FieldDescriptor.Type.Message(SourcePane.Actions.StartAction),
                            SourcePane.Actions::start,
                            true, "start")
                    )
            )
}
