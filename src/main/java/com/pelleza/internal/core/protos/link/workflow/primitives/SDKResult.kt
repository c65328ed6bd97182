package com.pelleza.internal.core.protos.link.workflow.primitives

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.NoOpIntCallback
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * The result a sink pane hands back to the host app.
 * Declares no fields; whatever it decodes is kept in unknownFields.
 */
data class SDKResult(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<SDKResult> get() = Companion.descriptor
    /**
     * The size is worked out once, on first use; the instance is immutable, so it cannot go stale.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): SDKResult = MessageMerger.merge(this, other)

    companion object : Message.Companion<SDKResult> {
        // One shared empty instance, built on first use.
        val defaultInstance: SDKResult by lazy { SDKResult() }

        override val descriptor: MessageDescriptor<SDKResult> by lazy { MessageDescriptor(SDKResult::class, this, emptyList()) }

        // The descriptor lists no fields, so every decoded field lands in unknownFields.
        override fun unmarshal(u: MessageDecoder): SDKResult = SDKResult(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
