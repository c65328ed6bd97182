package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.NoOpIntCallback
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * An event the SDK reports when a pane appears or the user acts on it.
 * Declares no fields; whatever it decodes is kept in unknownFields.
 */
data class SDKEvent(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<SDKEvent> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): SDKEvent = MessageMerger.merge(this, other)

    companion object : Message.Companion<SDKEvent> {
        val defaultInstance: SDKEvent by lazy { SDKEvent() }

        override val descriptor: MessageDescriptor<SDKEvent> by lazy { MessageDescriptor(SDKEvent::class, this, emptyList()) }

        // No fields are declared, so the callback has nothing to assign. Every field read ends up
        // in the map that readMessage returns, keeping the content after a decode.
        override fun unmarshal(u: MessageDecoder): SDKEvent = SDKEvent(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
