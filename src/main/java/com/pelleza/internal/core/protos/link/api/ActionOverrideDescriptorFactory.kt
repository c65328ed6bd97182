package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.ActionOverride
import com.pelleza.internal.ActionOverrideCurrentPaneIdAccessor
import com.pelleza.internal.ActionOverrideLocalActionIdAccessor
import com.pelleza.internal.CurrentPaneIdCodec
import com.pelleza.internal.LocalActionIdCodec2
import k1.b
import k1.f

/**
 * Two string fields with tags 1 and 2, neither of them in a oneof. The JSON names are the
 * camelCase forms used when serialising to JSON.
 */
object ActionOverrideDescriptorFactory : () -> f<ActionOverride> {
    override fun invoke(): f<ActionOverride> {
        return f<ActionOverride>(
            ActionOverride::class,
            ActionOverride,
            listOf(
                b(
                    ActionOverrideCurrentPaneIdAccessor(ActionOverride),
                    "current_pane_id",
                    1,
                    b.a.d.g(),
                    CurrentPaneIdCodec,
                    false,
                    "currentPaneId"
                ),
                b(
                    ActionOverrideLocalActionIdAccessor(ActionOverride),
                    "local_action_id",
                    2,
                    b.a.d.g(),
                    LocalActionIdCodec2,
                    false,
                    "localActionId"
                )
            )
        )
    }
}
