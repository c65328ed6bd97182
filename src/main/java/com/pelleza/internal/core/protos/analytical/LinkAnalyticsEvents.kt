package com.pelleza.internal.core.protos.analytical

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.NoOpIntCallback
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Legacy analytics: a batch of Link events.
 * Declares no fields; whatever it decodes is kept in unknownFields.
 */
data class LinkAnalyticsEvents(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Every instance shares the one lazily built companion descriptor.
     */
    override val descriptor: MessageDescriptor<LinkAnalyticsEvents> get() = Companion.descriptor
    /**
     * Computed once per instance, since the message is immutable.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): LinkAnalyticsEvents = MessageMerger.merge(this, other)

    companion object : Message.Companion<LinkAnalyticsEvents> {
        val defaultInstance: LinkAnalyticsEvents by lazy { LinkAnalyticsEvents() }

        override val descriptor: MessageDescriptor<LinkAnalyticsEvents> by lazy { MessageDescriptor(LinkAnalyticsEvents::class, this, emptyList()) }

        // NoOpIntCallback assigns no field, so every decoded field lands in unknownFields and is
        // kept for re-encoding.
        override fun unmarshal(u: MessageDecoder): LinkAnalyticsEvents = LinkAnalyticsEvents(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
