/*
 * Models the selection list behaviour protobuf enum as a sealed hierarchy, with singleton objects
 * for the four known numbers and an UNRECOGNIZED class that carries any other number. The
 * companion maps names and numbers back to cases. It tolerates unknown numbers but rejects unknown
 * names.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

sealed class SelectionListBehavior private constructor(
  override val value: Int,
  override val name: String?
) : Message.Enum {
  /**
   * Equality and hashing use only the number, so UNRECOGNIZED(1) equals SINGLE_SELECT.
   */
  override fun equals(other: Any?): Boolean = other is SelectionListBehavior &&
      other.value == value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String =
      "SelectionListBehavior.${name ?: "UNRECOGNIZED"}(value=$value)"

  object UNKNOWN : SelectionListBehavior(0, "SELECTION_LIST_BEHAVIOR_UNKNOWN")

  object SINGLE_SELECT : SelectionListBehavior(1, "SELECTION_LIST_BEHAVIOR_SINGLE_SELECT")

  object SINGLE_SELECT_IMMEDIATE : SelectionListBehavior(2,
      "SELECTION_LIST_BEHAVIOR_SINGLE_SELECT_IMMEDIATE")

  object MULTI_SELECT : SelectionListBehavior(3, "SELECTION_LIST_BEHAVIOR_MULTI_SELECT")

  class UNRECOGNIZED(value: Int) : SelectionListBehavior(value, null)

  companion object : Message.Enum.Companion<SelectionListBehavior> {
    val values: List<SelectionListBehavior> by lazy {
      listOf(
          UNKNOWN,
          SINGLE_SELECT,
          SINGLE_SELECT_IMMEDIATE,
          MULTI_SELECT
      )
    }

    override fun fromName(name: String): SelectionListBehavior = values.find { it.name ==
        name } ?: throw IllegalArgumentException("No SelectionListBehavior with name: $name")

    /**
     * An unknown number such as 7 yields a new UNRECOGNIZED(7) rather than failing.
     */
    override fun fromValue(`value`: Int): SelectionListBehavior = values.find { it.value ==
        value } ?: UNRECOGNIZED(value)
  }
}
