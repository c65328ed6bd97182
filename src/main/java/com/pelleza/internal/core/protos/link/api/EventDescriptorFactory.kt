/*
 * Builds the pbandk descriptor for Event: three message-typed fields on tags 1 to 3, each flagged
 * as a oneof member, plus the plain workflow_session_id string on tag 4. The message types come
 * from the nested companions, so a tag-1 field decodes to an ActionOverride, which Event.unmarshal
 * then wraps in Data.ActionOverride.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.Event
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object EventDescriptorFactory : () -> MessageDescriptor<Event> {
    /**
     * The value references for tags 1 to 3 are Event's derived getters, which return null unless
     * data holds the matching Data subclass; this is how the descriptor reads a oneof that is
     * stored in the single data property.
     */
    override fun invoke(): MessageDescriptor<Event> {
        // The first three fields are members of the event's data oneof.
        return MessageDescriptor<Event>(
            Event::class,
            Event,
            listOf(
                FieldDescriptor(
                    Event.Companion::descriptor,
                    "action_override",
                    1,
                    FieldDescriptor.Type.Message(LinkWorkflowEventRequest.ActionOverride),
                    Event::actionOverride,
                    true,
                    "actionOverride"
                ),
                FieldDescriptor(
                    Event.Companion::descriptor,
                    "back",
                    2,
                    FieldDescriptor.Type.Message(LinkWorkflowEventRequest.Back),
                    Event::back,
                    true,
                    "back"
                ),
                FieldDescriptor(
                    Event.Companion::descriptor,
                    "client_open_delay",
                    3,
                    FieldDescriptor.Type.Message(LinkWorkflowEventRequest.ClientOpenDelay),
                    Event::clientOpenDelay,
                    true,
                    "clientOpenDelay"
                ),
                FieldDescriptor(
                    Event.Companion::descriptor,
                    "workflow_session_id",
                    4,
                    FieldDescriptor.Type.Primitive.String(),
                    Event::workflowSessionId,
                    false,
                    "workflowSessionId"
                )
            )
        )
    }
}
