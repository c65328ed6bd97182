package com.pelleza.internal

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKEvent

/**
 * Records the SDK events the panes fire.
 */
class AnalyticsTracker(private val logger: Logger) {
    /**
     * Grows for the tracker's lifetime: every tracked event is kept as well as logged.
     */
    val trackedEvents = mutableListOf<SDKEvent>()

    fun track(events: List<SDKEvent>) {
        trackedEvents += events
        events.forEach { logger.log("SDK event $it") }
    }
}
