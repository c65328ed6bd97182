/*
 * Supplies a ClientOpenDelay with delayMs empty, used as the companion's lazy defaultInstance.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.ClientOpenDelay

object ClientOpenDelayDefaultFactory : () -> ClientOpenDelay {
    override fun invoke(): ClientOpenDelay {
        return ClientOpenDelay()
    }
}
