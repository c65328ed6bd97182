package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.Event
import com.pelleza.internal.EventActionOverrideAccessor
import com.pelleza.internal.EventActionOverrideCodec
import com.pelleza.internal.EventBackAccessor
import com.pelleza.internal.EventBackCodec
import com.pelleza.internal.EventClientOpenDelayAccessor
import com.pelleza.internal.EventClientOpenDelayCodec
import com.pelleza.internal.EventWorkflowSessionIdAccessor
import com.pelleza.internal.EventWorkflowSessionIdCodec
import k1.b
import k1.f

/**
 * Tags 1 to 3 are flagged true as oneof members, and setting one of them replaces the others in
 * data. workflow_session_id sits at tag 4 outside the oneof, unlike the top-level request, where
 * it uses tag 2. Adding a new event kind needs an entry here, a Data subclass and an accessor
 * property on Event.
 */
object EventDescriptorFactory : () -> f<Event> {
    override fun invoke(): f<Event> {
        // The first three fields are members of the event's data oneof.
        return f<Event>(
            Event::class,
            Event,
            listOf(
                b(
                    EventActionOverrideAccessor(Event),
                    "action_override",
                    1,
                    b.a.c(LinkWorkflowEventRequest.ActionOverride),
                    EventActionOverrideCodec,
                    true,
                    "actionOverride"
                ),
                b(
                    EventBackAccessor(Event),
                    "back",
                    2,
                    b.a.c(LinkWorkflowEventRequest.Back),
                    EventBackCodec,
                    true,
                    "back"
                ),
                b(
                    EventClientOpenDelayAccessor(Event),
                    "client_open_delay",
                    3,
                    b.a.c(LinkWorkflowEventRequest.ClientOpenDelay),
                    EventClientOpenDelayCodec,
                    true,
                    "clientOpenDelay"
                ),
                b(
                    EventWorkflowSessionIdAccessor(Event),
                    "workflow_session_id",
                    4,
                    b.a.d.g(),
                    EventWorkflowSessionIdCodec,
                    false,
                    "workflowSessionId"
                )
            )
        )
    }
}
