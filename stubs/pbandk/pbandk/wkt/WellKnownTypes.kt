// Stand-in for the protobuf runtime's well-known types (package pbandk.wkt; not served by any
// registry): google.protobuf.Timestamp, Int64Value and StringValue, the ones the messages use.
package pbandk.wkt

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class Timestamp(
    val seconds: Long = 0L,
    val nanos: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<Timestamp> get() = Companion.descriptor
    /**
     * Here a non-null other replaces this whole, unknown fields included. Protobuf merging would
     * keep this's values for fields left at their default in other.
     */
    override fun plus(other: Message?): Timestamp = other as? Timestamp ?: this

    companion object : Message.Companion<Timestamp> {
        override val descriptor: MessageDescriptor<Timestamp> by lazy {
            MessageDescriptor(Timestamp::class, this, listOf(
                FieldDescriptor(this::descriptor, "seconds", 1, FieldDescriptor.Type.Primitive.Int64(), Timestamp::seconds),
                FieldDescriptor(this::descriptor, "nanos", 2, FieldDescriptor.Type.Primitive.Int32(), Timestamp::nanos)))
        }

        override fun unmarshal(u: MessageDecoder): Timestamp {
            var seconds = 0L
            var nanos = 0
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> seconds = fieldValue as Long
                    2 -> nanos = fieldValue as Int
                }
            }
            return Timestamp(seconds, nanos, unknownFields)
        }
    }
}

data class Int64Value(val value: Long = 0L, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<Int64Value> get() = Companion.descriptor
    override fun plus(other: Message?): Int64Value = other as? Int64Value ?: this

    companion object : Message.Companion<Int64Value> {
        override val descriptor: MessageDescriptor<Int64Value> by lazy {
            MessageDescriptor(Int64Value::class, this, listOf(
                FieldDescriptor(this::descriptor, "value", 1, FieldDescriptor.Type.Primitive.Int64(), Int64Value::value)))
        }

        override fun unmarshal(u: MessageDecoder): Int64Value {
            var value = 0L
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue -> if (fieldNumber == 1) value = fieldValue as Long }
            return Int64Value(value, unknownFields)
        }
    }
}

data class StringValue(val value: String = "", override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<StringValue> get() = Companion.descriptor
    override fun plus(other: Message?): StringValue = other as? StringValue ?: this

    companion object : Message.Companion<StringValue> {
        override val descriptor: MessageDescriptor<StringValue> by lazy {
            MessageDescriptor(StringValue::class, this, listOf(
                FieldDescriptor(this::descriptor, "value", 1, FieldDescriptor.Type.Primitive.String(), StringValue::value)))
        }

        override fun unmarshal(u: MessageDecoder): StringValue {
            var value = ""
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue -> if (fieldNumber == 1) value = fieldValue as String }
            return StringValue(value, unknownFields)
        }
    }
}
