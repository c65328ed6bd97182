// Stand-in for the protobuf runtime's descriptors (package pbandk; not served by any registry):
// the field table the encoder and decoder in MessageDecoder.kt walk.
package pbandk

import kotlin.reflect.KClass
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1

class MessageDescriptor<M : Message>(
    val messageClass: KClass<M>,
    val messageCompanion: Message.Companion<M>,
    val fields: List<FieldDescriptor<M, *>>
)

/** One field: its number, wire type and the property that holds its value (null when unset). */
class FieldDescriptor<M : Message, T>(
    messageDescriptor: KProperty0<MessageDescriptor<M>>,
    val name: String,
    val number: Int,
    val type: Type<*>,
    val value: KProperty1<M, T>,
    val oneofMember: Boolean = false,
    val jsonName: String? = null
) {
    sealed class Type<T> {
        /** A message field; for the wrapper types the property holds the bare value. */
        class Message<T : pbandk.Message>(val messageCompanion: pbandk.Message.Companion<T>) : Type<T>()
        class Enum<T : pbandk.Message.Enum>(val enumCompanion: pbandk.Message.Enum.Companion<T>, val hasPresence: Boolean = false) : Type<T>()
        class Repeated<T>(val valueType: Type<T>) : Type<List<T>>()
        class Map<K, V>(val keyType: Type<K>, val valueType: Type<V>) : Type<kotlin.collections.Map<K, V>>()

        /**
         * Only these five scalar types exist here. The runtime also has floating-point, zigzag and
         * fixed-width ones.
         */
        sealed class Primitive<T>(val hasPresence: Boolean) : Type<T>() {
            class String(hasPresence: Boolean = false) : Primitive<kotlin.String>(hasPresence)
            class Bool(hasPresence: Boolean = false) : Primitive<Boolean>(hasPresence)
            class Bytes(hasPresence: Boolean = false) : Primitive<ByteArr>(hasPresence)
            class Int32(hasPresence: Boolean = false) : Primitive<Int>(hasPresence)
            class Int64(hasPresence: Boolean = false) : Primitive<Long>(hasPresence)
        }
    }
}
