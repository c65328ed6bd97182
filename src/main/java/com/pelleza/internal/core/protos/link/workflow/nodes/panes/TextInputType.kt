package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * The kind of text a TextInput takes.
 */
sealed class TextInputType(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Equality uses only value, so UNRECOGNIZED(0) equals UNKNOWN.
     */
    override fun equals(other: Any?): Boolean = other is TextInputType && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "TextInputType.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNKNOWN : TextInputType(0, "TEXT_INPUT_TYPE_UNKNOWN")

    class UNRECOGNIZED(value: Int) : TextInputType(value)

    companion object : Message.Enum.Companion<TextInputType> {
        val values: List<TextInputType> by lazy { listOf(UNKNOWN) }

        /**
         * Only 0 is listed, so fromValue(3) gives UNRECOGNIZED(3) instead of throwing. fromName,
         * by contrast, throws for any name but the one listed.
         */
        override fun fromValue(value: Int): TextInputType = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)

        override fun fromName(name: String): TextInputType = values.firstOrNull { it.name == name } ?:
            throw IllegalArgumentException("No TextInputType with name: $name")
    }
}
