package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * How a pane is kept on the back stack.
 */
sealed class BackStackBehavior(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Equality and hash use only the numeric value, so any two instances with the same value are
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is BackStackBehavior && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "BackStackBehavior.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNKNOWN : BackStackBehavior(0, "BACK_STACK_BEHAVIOR_UNKNOWN")

    /**
     * name stays null, which toString prints as "UNRECOGNIZED".
     */
    class UNRECOGNIZED(value: Int) : BackStackBehavior(value)

    companion object : Message.Enum.Companion<BackStackBehavior> {
        val values: List<BackStackBehavior> by lazy { listOf(UNKNOWN) }

        /**
         * Value 0 gives UNKNOWN. Any other value gives a new UNRECOGNIZED that holds it.
         */
        override fun fromValue(value: Int): BackStackBehavior = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)

        /**
         * Unlike fromValue, an unknown name throws instead of being wrapped.
         */
        override fun fromName(name: String): BackStackBehavior = values.firstOrNull { it.name == name } ?:
            throw IllegalArgumentException("No BackStackBehavior with name: $name")
    }
}
