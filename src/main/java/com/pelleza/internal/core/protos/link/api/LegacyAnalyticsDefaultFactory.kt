/*
 * Supplies a LegacyAnalytics with no payload set, used for the lazy defaultInstance.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.LegacyAnalytics

object LegacyAnalyticsDefaultFactory : () -> LegacyAnalytics {
    override fun invoke(): LegacyAnalytics {
        return LegacyAnalytics()
    }
}
