package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.Event
import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.LegacyAnalytics
import com.pelleza.internal.EventsCodec
import com.pelleza.internal.LegacyAnalyticsCodec
import com.pelleza.internal.RequestEventsAccessor
import com.pelleza.internal.RequestLegacyAnalyticsAccessor
import com.pelleza.internal.RequestWorkflowSessionIdAccessor
import com.pelleza.internal.WorkflowSessionIdCodec
import k1.b
import k1.f

/**
 * Tags 1 to 3 are wire identifiers, and changing one breaks compatibility with already encoded
 * data. The false flag marks fields outside any oneof. legacy_analytics and events are repeated
 * message fields, while workflow_session_id is a plain string.
 */
object LinkWorkflowEventRequestDescriptorFactory : () -> f<LinkWorkflowEventRequest> {
    override fun invoke(): f<LinkWorkflowEventRequest> {
        // Each field: proto name, tag, type, value, oneof membership and JSON name.
        return f<LinkWorkflowEventRequest>(
            LinkWorkflowEventRequest::class,
            LinkWorkflowEventRequest,
            listOf(
                b(
                    RequestLegacyAnalyticsAccessor(LinkWorkflowEventRequest),
                    "legacy_analytics",
                    1,
                    b.a.e<LegacyAnalytics>(b.a.c(LegacyAnalytics)),
                    LegacyAnalyticsCodec,
                    false,
                    "legacyAnalytics"
                ),
                b(
                    RequestWorkflowSessionIdAccessor(LinkWorkflowEventRequest),
                    "workflow_session_id",
                    2,
                    b.a.d.g(),
                    WorkflowSessionIdCodec,
                    false,
                    "workflowSessionId"
                ),
                b(
                    RequestEventsAccessor(LinkWorkflowEventRequest),
                    "events",
                    3,
                    b.a.e<Event>(b.a.c(Event)),
                    EventsCodec,
                    false,
                    "events"
                )
            )
        )
    }
}
