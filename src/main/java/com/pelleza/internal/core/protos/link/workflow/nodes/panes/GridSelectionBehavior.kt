package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * How the items of a grid selection are chosen.
 */
sealed class GridSelectionBehavior(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Compares numeric values only, so any two instances holding the same value are equal.
     */
    override fun equals(other: Any?): Boolean = other is GridSelectionBehavior && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "GridSelectionBehavior.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNKNOWN : GridSelectionBehavior(0, "GRID_SELECTION_BEHAVIOR_UNKNOWN")

    /**
     * name stays null, so toString prints "UNRECOGNIZED" with the raw value.
     */
    class UNRECOGNIZED(value: Int) : GridSelectionBehavior(value)

    companion object : Message.Enum.Companion<GridSelectionBehavior> {
        val values: List<GridSelectionBehavior> by lazy { listOf(UNKNOWN) }

        /**
         * 0 maps to UNKNOWN. Every other value is wrapped in a fresh UNRECOGNIZED rather than
         * rejected.
         */
        override fun fromValue(value: Int): GridSelectionBehavior = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)

        /**
         * An unknown name throws, unlike an unknown value.
         */
        override fun fromName(name: String): GridSelectionBehavior = values.firstOrNull { it.name == name } ?:
            throw IllegalArgumentException("No GridSelectionBehavior with name: $name")
    }
}
