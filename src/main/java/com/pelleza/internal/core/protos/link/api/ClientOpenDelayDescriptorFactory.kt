package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.ClientOpenDelay
import com.pelleza.internal.ClientOpenDelayAccessor
import com.pelleza.internal.DelayMsCodec
import k1.b
import k1.f

/**
 * Single string field at tag 1. The delay travels as text, matching the String property type.
 */
object ClientOpenDelayDescriptorFactory : () -> f<ClientOpenDelay> {
    override fun invoke(): f<ClientOpenDelay> {
        return f<ClientOpenDelay>(
            ClientOpenDelay::class,
            ClientOpenDelay,
            listOf(
                b(
                    ClientOpenDelayAccessor(ClientOpenDelay),
                    "delay_ms",
                    1,
                    b.a.d.g(),
                    DelayMsCodec,
                    false,
                    "delayMs"
                )
            )
        )
    }
}
