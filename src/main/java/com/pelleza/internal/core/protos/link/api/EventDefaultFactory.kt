/*
 * Supplies an Event with an empty session id and a null data payload.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.Event

object EventDefaultFactory : () -> Event {
    override fun invoke(): Event {
        return Event()
    }
}
