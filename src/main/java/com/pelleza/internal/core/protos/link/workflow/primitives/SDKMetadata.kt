/*
 * Carries a client type enum in field 1 and version and commit strings in fields 2 and 3, as an
 * immutable pbandk message. unmarshal decodes the wire form. SDKMetadataDescriptorFactory supplies
 * the lazily built descriptor used for size, encoding and JSON, and SDKMetadataDefaultFactory
 * supplies the cached default instance.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import com.pelleza.internal.MessageMerger
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

data class SDKMetadata(
    val clientType: ClientType = ClientType.fromValue(0),
    val version: String = "",
    val commit: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): SDKMetadata = MessageMerger.merge(this, other)
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: MessageDescriptor<SDKMetadata>
        get() = Companion.descriptor

    companion object : Message.Companion<SDKMetadata> {
        override val descriptor: MessageDescriptor<SDKMetadata> by lazy(SDKMetadataDescriptorFactory)
        val defaultInstance: SDKMetadata by lazy(SDKMetadataDefaultFactory)
        override fun unmarshal(u: MessageDecoder): SDKMetadata {
            // The field reader stores each decoded value into these refs
            val clientType = Ref.ObjectRef<ClientType>()
            // Starts from the same ClientType.fromValue(0) as the constructor default, so a
            // message without field 1 decodes equal to the default instance.
            clientType.element = ClientType.fromValue(0)
            val version = Ref.ObjectRef<String>()
            version.element = ""
            val commit = Ref.ObjectRef<String>()
            commit.element = ""
            val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // The decoder hands over field 1 already converted to ClientType, through the
                    // enum companion named in the descriptor.
                    1 -> clientType.element = fieldValue as ClientType
                    2 -> version.element = fieldValue as String
                    3 -> commit.element = fieldValue as String
                }
            }
            // Unrecognised field numbers fall through the when, and the map that readMessage
            // returns is kept as unknownFields.
            return SDKMetadata(clientType.element, version.element, commit.element, unknownFields)
        }
    }
}
