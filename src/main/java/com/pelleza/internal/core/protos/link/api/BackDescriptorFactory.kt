/*
 * Builds the pbandk descriptor for Back, with current_pane_id on tag 1 and previous_pane_id on tag
 * 2, both plain strings outside any oneof. Back's companion runs it once through lazy.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.Back
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object BackDescriptorFactory : () -> MessageDescriptor<Back> {
    override fun invoke(): MessageDescriptor<Back> {
        // Back.unmarshal casts the tag 1 and tag 2 values to String, so changing a type here
        // without changing that cast breaks decoding.
        return MessageDescriptor<Back>(
            Back::class,
            Back,
            listOf(
                FieldDescriptor(
                    Back.Companion::descriptor,
                    "current_pane_id",
                    1,
                    FieldDescriptor.Type.Primitive.String(),
                    Back::currentPaneId,
                    false,
                    "currentPaneId"
                ),
                FieldDescriptor(
                    Back.Companion::descriptor,
                    "previous_pane_id",
                    2,
                    FieldDescriptor.Type.Primitive.String(),
                    Back::previousPaneId,
                    false,
                    "previousPaneId"
                )
            )
        )
    }
}
