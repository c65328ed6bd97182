/*
 * Defines the Meta protobuf message for pbandk, with a string id, an int64 timestamp and an
 * optional Timestamp publishedAt. The companion decodes it field by field. Its descriptor and
 * default instance are built lazily by provider objects. Merging is handed to MessageMerger.
 */
package com.pelleza.internal.core.protos.analyticalcore

import com.pelleza.internal.MessageMerger
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField
import pbandk.wkt.Timestamp
import kotlin.jvm.internal.Ref

data class Meta(
    val id: String = "",
    val timestamp: Long = 0L,
    val publishedAt: Timestamp? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    override val descriptor: MessageDescriptor<Meta> get() = Companion.descriptor

    /**
     * Computed on first access and then cached, which holds because every property of this data
     * class is a val.
     */
    override val protoSize: Int by lazy {
        super.protoSize
    }

    /**
     * Merges the contents of the message [other] into "this" message.
     *
     * See [com.pelleza.internal.MessageMerger.mergeMeta] for more info.
     */
    override operator fun plus(other: Message?): Meta = MessageMerger.mergeMeta(this, other)

    companion object : Message.Companion<Meta> {
        val defaultInstance: Meta by lazy(MetaDefaultInstanceProvider)

        override val descriptor: MessageDescriptor<Meta> by lazy(MetaDescriptorProvider)

        override fun unmarshal(u: MessageDecoder): Meta {
            // The field setter writes each decoded field into these holders.
            val id = Ref.ObjectRef<String>()
            // These starting values equal the constructor defaults, so a field missing from the
            // input decodes to the same value as Meta().
            id.element = ""
            val timestamp = Ref.LongRef()
            timestamp.element = 0L
            val publishedAt = Ref.ObjectRef<Timestamp?>()
            publishedAt.element = null
            // Field numbers 1 to 3 fill the holders and the when ignores any other number; if a
            // number appears twice, the later value overwrites the earlier one. The result of
            // readMessage becomes unknownFields.
            val unknownFields = u.readMessage(Meta.Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> id.element = fieldValue as String
                    2 -> timestamp.element = fieldValue as Long
                    3 -> publishedAt.element = fieldValue as Timestamp
                }
            }
            return Meta(id.element, timestamp.element, publishedAt.element, unknownFields)
        }
    }
}
