/*
 * Defines a protobuf message (pbandk) for a rendered asset. It carries an id, an optional expiry
 * timestamp, optional nested width/height Dimensions, a template flag, and a oneof content that
 * holds a URL string, raw bytes or an SDKAsset value. Decoding goes through the companion's
 * unmarshal, which collects fields by number into locals and then builds one immutable instance.
 * Size calculation and encoding use the lazily built descriptors. For fields 5, 6 and 8, the
 * descriptor reads values through the url, bytes and asset accessors. Merging with plus is handed
 * to MessageMerger.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField
import pbandk.wkt.Timestamp

public data class RenderedAsset(
    public val id: String = "",
    public val expiry: Timestamp? = null,
    public val dimensions: Dimensions? = null,
    public val isTemplate: Boolean = false,
    // Holds exactly one of url, bytes or asset, if any.
    public val content: Content<*>? = null,
    public override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {

    /**
     * Returns null unless content is the Asset case. The bytes and url getters below follow the
     * same pattern, so at most one of the three is non-null at a time.
     */
    public val asset: SDKAsset?
        get() {
            return (content as? Content.Asset)?.value
        }

    public val bytes: pbandk.ByteArr?
        get() {
            return (content as? Content.Bytes)?.value
        }

    public val url: String?
        get() {
            return (content as? Content.Url)?.value
        }

    public override val descriptor: MessageDescriptor<RenderedAsset>
        get() {
            return RenderedAsset.Companion.descriptor
        }

    /**
     * Computed from the descriptor on first read and then cached for this instance.
     */
    public override val protoSize: Int by lazy {
        super.protoSize
    }

    /**
     * Delegates to MessageMerger; this class holds no merge logic of its own.
     */
    public override fun plus(other: Message?): RenderedAsset {
        return MessageMerger.mergeRenderedAsset(this, other)
    }

    /**
     * Each subclass wraps one value in Message.OneOf. The subclass type records which oneof field
     * is set.
     */
    public sealed class Content<V : Any>(
        value: V
    ) : Message.OneOf<V>(value) {
        public class Url(
            url: String = ""
        ) : Content<String>(url)

        public class Bytes(
            bytes: pbandk.ByteArr = pbandk.ByteArr.empty
        ) : Content<pbandk.ByteArr>(bytes)

        /**
         * The default value is whatever SDKAsset.fromValue(0) returns.
         */
        public class Asset(
            asset: SDKAsset = SDKAsset.Companion.fromValue(0)
        ) : Content<SDKAsset>(asset)
    }

    public data class Dimensions(
        public val width: Int = 0,
        public val height: Int = 0,
        public override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        public override val descriptor: MessageDescriptor<Dimensions>
            get() {
                return Dimensions.Companion.descriptor
            }

        public override val protoSize: Int by lazy {
            super.protoSize
        }

        public override fun plus(other: Message?): Dimensions {
            return MessageMerger.mergeDimensions(this, other)
        }

        /**
         * Compares all three constructor fields. Two Dimensions with the same width and height but
         * different unknownFields are therefore unequal.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Dimensions) return false

            return width == other.width
                    && height == other.height
                    && unknownFields == other.unknownFields
        }

        /**
         * Example with width 2, height 3 and an empty unknownFields map, whose hash is 0: 2, then
         * 31*2+3=65, then 31*65+0=2015.
         */
        public override fun hashCode(): Int {
            var result = width
            result = 31 * result + height
            result = 31 * result + unknownFields.hashCode()
            return result
        }

        public companion object : Message.Companion<Dimensions> {
            public override val descriptor: MessageDescriptor<Dimensions> by lazy {
                // Fields 1 and 2 are both int32 and are not part of any oneof.
                MessageDescriptor(Dimensions::class, this, listOf(
                    FieldDescriptor(this::descriptor, "width", 1, FieldDescriptor.Type.Primitive.Int32(), Dimensions::width, false, "width"),
                    FieldDescriptor(this::descriptor, "height", 2, FieldDescriptor.Type.Primitive.Int32(), Dimensions::height, false, "height")))
            }

            public val defaultInstance: Dimensions by lazy { Dimensions() }

            /**
             * A field that never appears on the wire keeps its default of 0. Field numbers other
             * than 1 and 2 fall through the when, and the map returned by readMessage becomes
             * unknownFields.
             */
            public override fun unmarshal(u: MessageDecoder): Dimensions {
                var width = 0
                var height = 0
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> width = fieldValue as Int
                        2 -> height = fieldValue as Int
                    }
                }
                return Dimensions(width = width, height = height, unknownFields = unknownFields)
            }
        }
    }

    public companion object : Message.Companion<RenderedAsset> {
        /**
         * Only fields 5, 6 and 8 are flagged as oneof members. Their getters read through the
         * content accessors, so an unset member reads as null.
         */
        public override val descriptor: MessageDescriptor<RenderedAsset> by lazy {
            MessageDescriptor(RenderedAsset::class, this, listOf(
                FieldDescriptor(this::descriptor, "id", 1, FieldDescriptor.Type.Primitive.String(), RenderedAsset::id, false, "id"),
                FieldDescriptor(this::descriptor, "expiry", 2, FieldDescriptor.Type.Message(Timestamp.Companion), RenderedAsset::expiry, false, "expiry"),
                FieldDescriptor(this::descriptor, "dimensions", 3, FieldDescriptor.Type.Message(Dimensions.Companion), RenderedAsset::dimensions,
                    false, "dimensions"),
                FieldDescriptor(this::descriptor, "is_template", 4, FieldDescriptor.Type.Primitive.Bool(), RenderedAsset::isTemplate, false, "isTemplate"),
                FieldDescriptor(this::descriptor, "url", 5, FieldDescriptor.Type.Primitive.String(true), RenderedAsset::url, true, "url"),
                FieldDescriptor(this::descriptor, "bytes", 6, FieldDescriptor.Type.Primitive.Bytes(true), RenderedAsset::bytes, true, "bytes"),
                FieldDescriptor(this::descriptor, "asset", 8, FieldDescriptor.Type.Enum(SDKAsset.Companion, true), RenderedAsset::asset, true,
                    "asset")))
        }

        public val defaultInstance: RenderedAsset by lazy { RenderedAsset() }

        /**
         * Each of fields 5, 6 and 8 overwrites content, so the last one decoded wins. For example,
         * a url followed by bytes on the wire yields Content.Bytes.
         */
        public override fun unmarshal(u: MessageDecoder): RenderedAsset {
            var id = ""
            var expiry: Timestamp? = null
            var dimensions: Dimensions? = null
            var isTemplate = false
            // Stays null when none of the fields 5, 6 or 8 appear.
            var content: Content<*>? = null
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> id = fieldValue as String
                    2 -> expiry = fieldValue as Timestamp
                    3 -> dimensions = fieldValue as Dimensions
                    4 -> isTemplate = fieldValue as Boolean
                    5 -> content = Content.Url(fieldValue as String)
                    6 -> content = Content.Bytes(fieldValue as pbandk.ByteArr)
                    8 -> content = Content.Asset(fieldValue as SDKAsset)
                }
            }
            return RenderedAsset(id = id, expiry = expiry, dimensions = dimensions,
                    isTemplate = isTemplate, content = content,
                    unknownFields = unknownFields)
        }
    }
}
