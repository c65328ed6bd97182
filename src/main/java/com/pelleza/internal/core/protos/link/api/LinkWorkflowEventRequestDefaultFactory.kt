/*
 * Supplies an empty LinkWorkflowEventRequest for the companion's lazy defaultInstance.
 */
package com.pelleza.internal.core.protos.link.api

object LinkWorkflowEventRequestDefaultFactory : () -> LinkWorkflowEventRequest {
    override fun invoke(): LinkWorkflowEventRequest {
        return LinkWorkflowEventRequest()
    }
}
