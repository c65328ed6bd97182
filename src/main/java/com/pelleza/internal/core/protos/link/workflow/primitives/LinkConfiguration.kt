package com.pelleza.internal.core.protos.link.workflow.primitives

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.NoOpIntCallback
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Link configuration sent instead of a link token configuration when starting a workflow.
 * Declares no fields; whatever it decodes is kept in unknownFields.
 */
data class LinkConfiguration(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<LinkConfiguration> get() = Companion.descriptor
    /**
     * The size is worked out once, on first use; an instance never changes after construction, so
     * the cached value stays right.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): LinkConfiguration = MessageMerger.merge(this, other)

    companion object : Message.Companion<LinkConfiguration> {
        // One shared empty instance, built on first use.
        val defaultInstance: LinkConfiguration by lazy { LinkConfiguration() }

        override val descriptor: MessageDescriptor<LinkConfiguration> by lazy { MessageDescriptor(LinkConfiguration::class, this, emptyList()) }

        // The decoder hands every field it reads to unknownFields, since the descriptor lists
        // none.
        override fun unmarshal(u: MessageDecoder): LinkConfiguration = LinkConfiguration(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
