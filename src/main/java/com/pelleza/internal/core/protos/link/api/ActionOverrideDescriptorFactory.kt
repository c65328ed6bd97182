/*
 * Builds the pbandk descriptor for ActionOverride, mapping its two string properties to proto tags
 * 1 and 2 with snake_case wire names and camelCase JSON names. The companion passes this object to
 * lazy, so the descriptor is built once, on first access.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.ActionOverride
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object ActionOverrideDescriptorFactory : () -> MessageDescriptor<ActionOverride> {
    override fun invoke(): MessageDescriptor<ActionOverride> {
        // The tags here must match ActionOverride.unmarshal, which assigns decoded values by tag
        // number.
        return MessageDescriptor<ActionOverride>(
            ActionOverride::class,
            ActionOverride,
            listOf(
                FieldDescriptor(
                    ActionOverride.Companion::descriptor,
                    "current_pane_id",
                    1,
                    FieldDescriptor.Type.Primitive.String(),
                    ActionOverride::currentPaneId,
                    false,
                    "currentPaneId"
                ),
                FieldDescriptor(
                    ActionOverride.Companion::descriptor,
                    "local_action_id",
                    2,
                    FieldDescriptor.Type.Primitive.String(),
                    ActionOverride::localActionId,
                    false,
                    "localActionId"
                )
            )
        )
    }
}
