/*
 * Builds the pbandk descriptor for the top-level request: legacy_analytics on tag 1 and events on
 * tag 3 are repeated message fields, and workflow_session_id on tag 2 is a string. No field here
 * belongs to a oneof; the oneofs live inside the Event and LegacyAnalytics elements.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.Event
import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.LegacyAnalytics
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object LinkWorkflowEventRequestDescriptorFactory : () -> MessageDescriptor<LinkWorkflowEventRequest> {
    /**
     * Tags 1 and 3 are declared Repeated, which matches LinkWorkflowEventRequest.unmarshal: it
     * casts their decoded values to Sequence and appends them to list builders. The tag-2 session
     * id is separate from the one on tag 4 inside each Event.
     */
    override fun invoke(): MessageDescriptor<LinkWorkflowEventRequest> {
        // Each field: proto name, tag, type, value, oneof membership and JSON name.
        return MessageDescriptor<LinkWorkflowEventRequest>(
            LinkWorkflowEventRequest::class,
            LinkWorkflowEventRequest,
            listOf(
                FieldDescriptor(
                    LinkWorkflowEventRequest.Companion::descriptor,
                    "legacy_analytics",
                    1,
                    FieldDescriptor.Type.Repeated<LegacyAnalytics>(FieldDescriptor.Type.Message(LegacyAnalytics)),
                    LinkWorkflowEventRequest::legacyAnalytics,
                    false,
                    "legacyAnalytics"
                ),
                FieldDescriptor(
                    LinkWorkflowEventRequest.Companion::descriptor,
                    "workflow_session_id",
                    2,
                    FieldDescriptor.Type.Primitive.String(),
                    LinkWorkflowEventRequest::workflowSessionId,
                    false,
                    "workflowSessionId"
                ),
                FieldDescriptor(
                    LinkWorkflowEventRequest.Companion::descriptor,
                    "events",
                    3,
                    FieldDescriptor.Type.Repeated<Event>(FieldDescriptor.Type.Message(Event)),
                    LinkWorkflowEventRequest::events,
                    false,
                    "events"
                )
            )
        )
    }
}
