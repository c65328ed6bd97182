package com.pelleza.internal.core.protos.analytical

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.NoOpIntCallback
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Legacy analytics: an experiment the user was put in.
 * Declares no fields; whatever it decodes is kept in unknownFields.
 */
data class LinkAnalyticsLogExperimentHit(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Delegates to the single descriptor held by the companion.
     */
    override val descriptor: MessageDescriptor<LinkAnalyticsLogExperimentHit> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Merge rules live in MessageMerger. This override only fixes the return type.
     */
    override operator fun plus(other: Message?): LinkAnalyticsLogExperimentHit = MessageMerger.merge(this, other)

    companion object : Message.Companion<LinkAnalyticsLogExperimentHit> {
        val defaultInstance: LinkAnalyticsLogExperimentHit by lazy { LinkAnalyticsLogExperimentHit() }

        override val descriptor: MessageDescriptor<LinkAnalyticsLogExperimentHit> by lazy { MessageDescriptor(LinkAnalyticsLogExperimentHit::class, this, emptyList()) }

        // The callback assigns nothing, so every field read from the wire is kept only as an
        // unknown field.
        override fun unmarshal(u: MessageDecoder): LinkAnalyticsLogExperimentHit = LinkAnalyticsLogExperimentHit(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
