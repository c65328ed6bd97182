package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.analytical.LinkAnalyticsEvents
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsLogExperimentHit
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsOpenDetails
import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.LegacyAnalytics
import com.pelleza.internal.LegacyLinkEventsAccessor
import com.pelleza.internal.LegacyLinkOpenDetailsAccessor
import com.pelleza.internal.LegacyLogExperimentHitAccessor
import com.pelleza.internal.LinkEventsCodec
import com.pelleza.internal.LinkOpenDetailsCodec
import com.pelleza.internal.LogExperimentHitCodec
import k1.b
import k1.f

/**
 * Every field is a oneof member, so a LegacyAnalytics carries exactly one payload or none. The
 * declaration order here, with log_experiment_hit first, follows the tags rather than the accessor
 * order in the class.
 */
object LegacyAnalyticsDescriptorFactory : () -> f<LegacyAnalytics> {
    override fun invoke(): f<LegacyAnalytics> {
        // All three fields are members of the data oneof.
        return f<LegacyAnalytics>(
            LegacyAnalytics::class,
            LegacyAnalytics,
            listOf(
                b(
                    LegacyLogExperimentHitAccessor(LegacyAnalytics),
                    "log_experiment_hit",
                    1,
                    b.a.c(LinkAnalyticsLogExperimentHit),
                    LogExperimentHitCodec,
                    true,
                    "logExperimentHit"
                ),
                b(
                    LegacyLinkEventsAccessor(LegacyAnalytics),
                    "link_events",
                    2,
                    b.a.c(LinkAnalyticsEvents),
                    LinkEventsCodec,
                    true,
                    "linkEvents"
                ),
                b(
                    LegacyLinkOpenDetailsAccessor(LegacyAnalytics),
                    "link_open_details",
                    3,
                    b.a.c(LinkAnalyticsOpenDetails),
                    LinkOpenDetailsCodec,
                    true,
                    "linkOpenDetails"
                )
            )
        )
    }
}
