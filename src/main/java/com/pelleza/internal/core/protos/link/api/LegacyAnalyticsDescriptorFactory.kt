/*
 * Builds the pbandk descriptor for LegacyAnalytics, whose three fields are message types from the
 * analytical package, all in one oneof. The tags run log_experiment_hit 1, link_events 2,
 * link_open_details 3, which differs from the order the getters are declared in LegacyAnalytics;
 * unmarshal matches on these tags, not on declaration order.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.analytical.LinkAnalyticsEvents
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsLogExperimentHit
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsOpenDetails
import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.LegacyAnalytics
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object LegacyAnalyticsDescriptorFactory : () -> MessageDescriptor<LegacyAnalytics> {
    /**
     * Each value reference is a getter that returns null unless data holds that payload, so
     * reading an instance through this descriptor shows at most one non-null field of the three.
     */
    override fun invoke(): MessageDescriptor<LegacyAnalytics> {
        // All three fields are members of the data oneof.
        return MessageDescriptor<LegacyAnalytics>(
            LegacyAnalytics::class,
            LegacyAnalytics,
            listOf(
                FieldDescriptor(
                    LegacyAnalytics.Companion::descriptor,
                    "log_experiment_hit",
                    1,
                    FieldDescriptor.Type.Message(LinkAnalyticsLogExperimentHit),
                    LegacyAnalytics::logExperimentHit,
                    true,
                    "logExperimentHit"
                ),
                FieldDescriptor(
                    LegacyAnalytics.Companion::descriptor,
                    "link_events",
                    2,
                    FieldDescriptor.Type.Message(LinkAnalyticsEvents),
                    LegacyAnalytics::linkEvents,
                    true,
                    "linkEvents"
                ),
                FieldDescriptor(
                    LegacyAnalytics.Companion::descriptor,
                    "link_open_details",
                    3,
                    FieldDescriptor.Type.Message(LinkAnalyticsOpenDetails),
                    LegacyAnalytics::linkOpenDetails,
                    true,
                    "linkOpenDetails"
                )
            )
        )
    }
}
