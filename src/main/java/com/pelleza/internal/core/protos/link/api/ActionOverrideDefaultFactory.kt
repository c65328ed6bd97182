/*
 * Supplies an all-default ActionOverride as the initializer behind the companion's lazy
 * defaultInstance.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.ActionOverride

object ActionOverrideDefaultFactory : () -> ActionOverride {
    override fun invoke(): ActionOverride {
        return ActionOverride()
    }
}
