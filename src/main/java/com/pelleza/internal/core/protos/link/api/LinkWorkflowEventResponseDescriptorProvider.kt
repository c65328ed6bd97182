package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.LinkWorkflowRequestIdField
import com.pelleza.internal.RequestIdStringAdapter
import k1.b
import k1.f

/** Builds the descriptor [f] of [LinkWorkflowEventResponse] with its fields. */
internal object LinkWorkflowEventResponseDescriptorProvider : () -> f<LinkWorkflowEventResponse> {
    /**
     * Field number 1 identifies the request id in encoded data; "request_id" is its field name and
     * "requestId" its JSON name.
     */
    override fun invoke(): f<LinkWorkflowEventResponse> = f(
        LinkWorkflowEventResponse::class,
        LinkWorkflowEventResponse.Companion,
        listOf(
            b(
                LinkWorkflowRequestIdField(LinkWorkflowEventResponse.Companion),
                "request_id",
                1,
                b.a.d.g(),
                RequestIdStringAdapter,
                jsonName = "requestId"
            )
        )
    )
}
