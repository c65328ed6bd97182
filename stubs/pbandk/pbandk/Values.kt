// Stand-in for the protobuf runtime's value types (package pbandk; not served by any registry):
// bytes, kept unknown fields, and the builders decoded repeated and map fields collect into.
package pbandk

class ByteArr(val array: ByteArray) {
    override fun equals(other: Any?) = other is ByteArr && array.contentEquals(other.array)
    override fun hashCode() = array.contentHashCode()
    override fun toString() = "ByteArr(size=${array.size})"

    companion object {
        val empty = ByteArr(ByteArray(0))
    }
}

/** A field the descriptor does not list: each occurrence's wire type and raw bytes after the tag. */
data class UnknownField(val fieldNum: Int, val values: List<Value>) {
    data class Value(val wireType: Int, val rawBytes: ByteArr)
}

class ListWithSize<T>(private val list: List<T>) : List<T> by list {
    override fun equals(other: Any?) = list == other
    override fun hashCode() = list.hashCode()
    override fun toString() = list.toString()

    class Builder<T> {
        val list = ArrayList<T>()
        operator fun plusAssign(elements: Sequence<T>) { list += elements }

        companion object {
            fun <T> fixed(bldr: Builder<T>?): List<T> = ListWithSize(bldr?.list ?: emptyList())
        }
    }
}

object MessageMap {
    class Entry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V>

    class Builder<K, V> {
        val entries = ArrayList<Entry<K, V>>()

        companion object {
            fun <K, V> fixed(bldr: Builder<K, V>?): Map<K, V> = bldr?.entries?.associate { it.key to it.value } ?: emptyMap()
        }
    }
}
