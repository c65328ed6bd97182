// Stand-in for the protobuf runtime's binary encoder and decoder (package pbandk; not served by any
// registry). The wire format itself is done by the served com.google.protobuf:protobuf-java.
package pbandk

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.WireFormat
import java.io.ByteArrayOutputStream
import pbandk.FieldDescriptor.Type
import pbandk.wkt.Int64Value
import pbandk.wkt.StringValue

/** Reads one message's fields, handing each known one to fieldFn; returns the unknown ones. */
interface MessageDecoder {
    fun <T : Message> readMessage(messageCompanion: Message.Companion<T>, fieldFn: (Int, Any) -> Unit): Map<Int, UnknownField>
}

fun <T : Message> Message.Companion<T>.decodeFromByteArray(arr: ByteArray): T = unmarshal(BinaryMessageDecoder(arr))

fun Message.encodeToByteArray(): ByteArray {
    val bytes = ByteArrayOutputStream()
    val out = CodedOutputStream.newInstance(bytes)
    for (field in descriptor.fields.sortedBy { it.number }) {
        @Suppress("UNCHECKED_CAST")
        val value = (field.value as kotlin.reflect.KProperty1<Message, *>).get(this) ?: continue
        if (!field.oneofMember && !hasPresence(field.type) && isDefault(value)) continue
        writeValue(out, field.number, field.type, value)
    }
    for (field in unknownFields.values) for (occurrence in field.values) {
        out.writeTag(field.fieldNum, occurrence.wireType)
        out.writeRawBytes(occurrence.rawBytes.array)
    }
    out.flush()
    return bytes.toByteArray()
}

/** Message fields (wrappers included) are written whenever set; plain values only when not the default. */
private fun hasPresence(type: Type<*>) = type is Type.Message<*> || type is Type.Primitive<*> && type.hasPresence || type is Type.Enum<*> && type.hasPresence

private fun isDefault(value: Any): Boolean = when (value) {
    is String -> value.isEmpty()
    is Boolean -> !value
    is Int -> value == 0
    is Long -> value == 0L
    is ByteArr -> value.array.isEmpty()
    is Message.Enum -> value.value == 0
    is Collection<*> -> value.isEmpty()
    is Map<*, *> -> value.isEmpty()
    else -> false
}

private fun writeValue(out: CodedOutputStream, num: Int, type: Type<*>, value: Any) {
    // Repeated numbers, booleans and enums are written with one tag per item, not packed as proto3
    // writes them by default. The decoder below reads both forms.
    when (type) {
        is Type.Primitive.String -> out.writeString(num, value as String)
        is Type.Primitive.Bool -> out.writeBool(num, value as Boolean)
        is Type.Primitive.Int32 -> out.writeInt32(num, value as Int)
        is Type.Primitive.Int64 -> out.writeInt64(num, value as Long)
        is Type.Primitive.Bytes -> out.writeByteArray(num, (value as ByteArr).array)
        is Type.Enum<*> -> out.writeEnum(num, (value as Message.Enum).value)
        is Type.Message<*> -> out.writeByteArray(num, wrap(type.messageCompanion, value).encodeToByteArray())
        is Type.Repeated<*> -> (value as List<*>).forEach { writeValue(out, num, type.valueType, it!!) }
        is Type.Map<*, *> -> (value as Map<*, *>).forEach { (key, entryValue) ->
            val entry = ByteArrayOutputStream()
            val entryOut = CodedOutputStream.newInstance(entry)
            writeValue(entryOut, 1, type.keyType, key!!)
            writeValue(entryOut, 2, type.valueType, entryValue!!)
            entryOut.flush()
            out.writeByteArray(num, entry.toByteArray())
        }
    }
}

/** The wrapper types' fields hold the bare value in Kotlin, the wrapper message on the wire. */
private fun wrap(companion: Message.Companion<*>, value: Any): Message = when (companion) {
    Int64Value.Companion -> Int64Value(value as Long)
    StringValue.Companion -> StringValue(value as String)
    else -> value as Message
}

private fun unwrap(message: Message): Any = when (message) {
    is Int64Value -> message.value
    is StringValue -> message.value
    else -> message
}

internal class BinaryMessageDecoder(private val bytes: ByteArray) : MessageDecoder {
    private val input = CodedInputStream.newInstance(bytes)

    override fun <T : Message> readMessage(messageCompanion: Message.Companion<T>, fieldFn: (Int, Any) -> Unit): Map<Int, UnknownField> {
        val fields = messageCompanion.descriptor.fields.associateBy { it.number }
        val unknown = LinkedHashMap<Int, UnknownField>()
        while (true) {
            val tag = input.readTag()
            if (tag == 0) break
            val num = WireFormat.getTagFieldNumber(tag)
            val wireType = WireFormat.getTagWireType(tag)
            val field = fields[num]
            if (field != null && fitsWireType(field.type, wireType)) {
                fieldFn(num, readValue(field.type, wireType))
            } else {
                val start = input.totalBytesRead
                input.skipField(tag)
                val raw = UnknownField.Value(wireType, ByteArr(bytes.copyOfRange(start, input.totalBytesRead)))
                unknown[num] = UnknownField(num, unknown[num]?.values.orEmpty() + raw)
            }
        }
        return unknown
    }

    private fun fitsWireType(type: Type<*>, wireType: Int): Boolean = when (type) {
        is Type.Repeated<*> -> wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED || fitsWireType(type.valueType, wireType)
        is Type.Primitive.Bool, is Type.Primitive.Int32, is Type.Primitive.Int64, is Type.Enum<*> -> wireType == WireFormat.WIRETYPE_VARINT
        else -> wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED
    }

    private fun isPackable(type: Type<*>) = type is Type.Primitive.Bool || type is Type.Primitive.Int32 || type is Type.Primitive.Int64 || type is Type.Enum<*>

    private fun readValue(type: Type<*>, wireType: Int): Any = when (type) {
        is Type.Primitive.String -> input.readStringRequireUtf8()
        is Type.Primitive.Bool -> input.readBool()
        is Type.Primitive.Int32 -> input.readInt32()
        is Type.Primitive.Int64 -> input.readInt64()
        is Type.Primitive.Bytes -> ByteArr(input.readByteArray())
        is Type.Enum<*> -> type.enumCompanion.fromValue(input.readEnum())
        is Type.Message<*> -> unwrap(type.messageCompanion.unmarshal(BinaryMessageDecoder(input.readByteArray())))
        is Type.Repeated<*> -> if (wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED && isPackable(type.valueType)) {
            val packed = BinaryMessageDecoder(input.readByteArray())
            val items = ArrayList<Any>()
            while (!packed.input.isAtEnd) items += packed.readValue(type.valueType, WireFormat.WIRETYPE_VARINT)
            items.asSequence()
        } else sequenceOf(readValue(type.valueType, wireType))
        is Type.Map<*, *> -> {
            val entry = BinaryMessageDecoder(input.readByteArray())
            var key: Any? = null
            var value: Any? = null
            while (true) {
                val tag = entry.input.readTag()
                val num = WireFormat.getTagFieldNumber(tag)
                when {
                    tag == 0 -> break
                    num == 1 -> key = entry.readValue(type.keyType, WireFormat.getTagWireType(tag))
                    num == 2 -> value = entry.readValue(type.valueType, WireFormat.getTagWireType(tag))
                    else -> entry.input.skipField(tag)
                }
            }
            sequenceOf(MessageMap.Entry(key ?: defaultOf(type.keyType), value ?: defaultOf(type.valueType)))
        }
    }

    private fun defaultOf(type: Type<*>): Any = when (type) {
        is Type.Primitive.String -> ""
        is Type.Primitive.Bool -> false
        is Type.Primitive.Int32 -> 0
        is Type.Primitive.Int64 -> 0L
        is Type.Primitive.Bytes -> ByteArr.empty
        is Type.Enum<*> -> type.enumCompanion.fromValue(0)
        is Type.Message<*> -> type.messageCompanion.unmarshal(BinaryMessageDecoder(ByteArray(0)))
        else -> error("no map entry default for $type")
    }
}
