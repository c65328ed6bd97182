package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.Back
import com.pelleza.internal.BackCurrentPaneIdAccessor
import com.pelleza.internal.BackCurrentPaneIdCodec
import com.pelleza.internal.BackPreviousPaneIdAccessor
import com.pelleza.internal.BackPreviousPaneIdCodec
import k1.b
import k1.f

/**
 * current_pane_id reuses tag 1 here, but tags are scoped per message, so this does not clash with
 * ActionOverride. Each field has its own Back-specific codec.
 */
object BackDescriptorFactory : () -> f<Back> {
    override fun invoke(): f<Back> {
        return f<Back>(
            Back::class,
            Back,
            listOf(
                b(
                    BackCurrentPaneIdAccessor(Back),
                    "current_pane_id",
                    1,
                    b.a.d.g(),
                    BackCurrentPaneIdCodec,
                    false,
                    "currentPaneId"
                ),
                b(
                    BackPreviousPaneIdAccessor(Back),
                    "previous_pane_id",
                    2,
                    b.a.d.g(),
                    BackPreviousPaneIdCodec,
                    false,
                    "previousPaneId"
                )
            )
        )
    }
}
