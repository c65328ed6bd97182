package com.pelleza.internal.core.protos.analytical

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.NoOpIntCallback
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Legacy analytics: details of opening Link.
 * Declares no fields; whatever it decodes is kept in unknownFields.
 */
data class LinkAnalyticsOpenDetails(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Returns the companion's descriptor, which has no field entries.
     */
    override val descriptor: MessageDescriptor<LinkAnalyticsOpenDetails> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * MessageMerger does the merge. A null other is passed on to it as well.
     */
    override operator fun plus(other: Message?): LinkAnalyticsOpenDetails = MessageMerger.merge(this, other)

    companion object : Message.Companion<LinkAnalyticsOpenDetails> {
        val defaultInstance: LinkAnalyticsOpenDetails by lazy { LinkAnalyticsOpenDetails() }

        override val descriptor: MessageDescriptor<LinkAnalyticsOpenDetails> by lazy { MessageDescriptor(LinkAnalyticsOpenDetails::class, this, emptyList()) }

        // No field is declared, so all decoded data survives only in unknownFields, and an empty
        // message decodes to the default.
        override fun unmarshal(u: MessageDecoder): LinkAnalyticsOpenDetails = LinkAnalyticsOpenDetails(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
