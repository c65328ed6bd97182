// Stand-in for the protobuf runtime the generated messages under com/pelleza/internal/core/protos
// were written for (package pbandk; not served by any registry). Only the members those files call.
package pbandk

/** A protobuf message: its descriptor, the fields it did not know, and its encoded size. */
interface Message {
    val unknownFields: Map<Int, UnknownField>
    val descriptor: MessageDescriptor<out Message>
    val protoSize: Int get() = encodeToByteArray().size
    operator fun plus(other: Message?): Message

    /** What a message class's companion offers: its descriptor and how to decode it. */
    interface Companion<T : Message> {
        val descriptor: MessageDescriptor<T>
        fun unmarshal(u: MessageDecoder): T
    }

    /** A protobuf enum value; name is null for a number the enum does not list. */
    interface Enum {
        val value: Int
        val name: String?

        interface Companion<T : Enum> {
            fun fromValue(value: Int): T
            fun fromName(name: String): T
        }
    }

    /** One case of a oneof; cases are equal when they are the same case holding equal values. */
    abstract class OneOf<V>(val value: V) {
        override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as OneOf<*>).value == value
        override fun hashCode() = value.hashCode()
        override fun toString() = "${javaClass.simpleName}($value)"
    }
}
