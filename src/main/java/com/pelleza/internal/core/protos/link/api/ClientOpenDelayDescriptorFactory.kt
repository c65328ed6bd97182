/*
 * Builds the one-field pbandk descriptor for ClientOpenDelay, declaring delay_ms on tag 1 as a
 * string rather than a number, which matches the String property and the String cast in unmarshal.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.ClientOpenDelay
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object ClientOpenDelayDescriptorFactory : () -> MessageDescriptor<ClientOpenDelay> {
    override fun invoke(): MessageDescriptor<ClientOpenDelay> {
        // Built once, through the companion's lazy descriptor.
        return MessageDescriptor<ClientOpenDelay>(
            ClientOpenDelay::class,
            ClientOpenDelay,
            listOf(
                FieldDescriptor(
                    ClientOpenDelay.Companion::descriptor,
                    "delay_ms",
                    1,
                    FieldDescriptor.Type.Primitive.String(),
                    ClientOpenDelay::delayMs,
                    false,
                    "delayMs"
                )
            )
        )
    }
}
