/*
 * Holds three string fields of a protobuf message, numbered 1 to 3, as an immutable pbandk
 * message. unmarshal decodes the wire form into an instance. The descriptor, built lazily by
 * LinkTokenConfigurationDescriptorFactory, maps each field number to its name, type and property
 * for encoding and JSON. defaultInstance comes from LinkTokenConfigurationDefaultFactory.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import com.pelleza.internal.MessageMerger
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

data class LinkTokenConfiguration(
    val linkToken: String = "",
    val linkOpenId: String = "",
    val linkPersistentId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): LinkTokenConfiguration = MessageMerger.merge(this, other)
    /**
     * Computed from the descriptor once per instance, on first use; every field is a val, so the
     * cached size stays valid.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: MessageDescriptor<LinkTokenConfiguration>
        get() = Companion.descriptor

    companion object : Message.Companion<LinkTokenConfiguration> {
        override val descriptor: MessageDescriptor<LinkTokenConfiguration> by lazy(
            LinkTokenConfigurationDescriptorFactory
        )
        val defaultInstance: LinkTokenConfiguration by lazy(LinkTokenConfigurationDefaultFactory)
        override fun unmarshal(u: MessageDecoder): LinkTokenConfiguration {
            // The field reader stores each decoded value into these refs
            val linkToken = Ref.ObjectRef<String>()
            linkToken.element = ""
            val linkOpenId = Ref.ObjectRef<String>()
            linkOpenId.element = ""
            val linkPersistentId = Ref.ObjectRef<String>()
            linkPersistentId.element = ""
            // Field numbers other than 1 to 3 match no branch here, and the map that readMessage
            // returns becomes unknownFields. If a number repeats, the plain assignment means the
            // last value read wins.
            val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> linkToken.element = fieldValue as String
                    2 -> linkOpenId.element = fieldValue as String
                    3 -> linkPersistentId.element = fieldValue as String
                }
            }
            return LinkTokenConfiguration(
                linkToken.element,
                linkOpenId.element,
                linkPersistentId.element,
                unknownFields
            )
        }
    }
}
