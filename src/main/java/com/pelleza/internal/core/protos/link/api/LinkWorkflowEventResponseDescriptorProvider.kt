/*
 * Builds the pbandk descriptor for LinkWorkflowEventResponse, which its companion creates lazily
 * on first access and then reuses.
 */
package com.pelleza.internal.core.protos.link.api

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

/** Builds the [MessageDescriptor] of [LinkWorkflowEventResponse] with its fields. */
internal object LinkWorkflowEventResponseDescriptorProvider : () -> MessageDescriptor<LinkWorkflowEventResponse> {
    /**
     * Maps the proto string field request_id, number 1, to the requestId property and JSON key;
     * this number must match the single case in the companion's unmarshal.
     */
    override fun invoke(): MessageDescriptor<LinkWorkflowEventResponse> = MessageDescriptor(
        LinkWorkflowEventResponse::class,
        LinkWorkflowEventResponse.Companion,
        listOf(
            FieldDescriptor(
                LinkWorkflowEventResponse.Companion::descriptor,
                "request_id",
                1,
                FieldDescriptor.Type.Primitive.String(),
                LinkWorkflowEventResponse::requestId,
                jsonName = "requestId"
            )
        )
    )
}
