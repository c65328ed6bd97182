/*
 * Models a protobuf enum of client kinds as a sealed class. Six fixed objects carry wire numbers 0
 * to 5, and any other number read from the wire is kept in an UNRECOGNIZED instance rather than
 * rejected.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import pbandk.Message

sealed class ClientType(
  override val value: Int,
  override val name: String? = null
) : Message.Enum {
  /**
   * Equality and hashing use the number alone, so UNRECOGNIZED(2) equals IOS; fromValue never
   * builds such a pair, because it returns the known object first.
   */
  override fun equals(other: Any?): Boolean = other is ClientType && other.value == value
  override fun hashCode(): Int = value.hashCode()
  override fun toString(): String = "ClientType.${name ?: "UNRECOGNIZED"}(value=$value)"

  object UNKNOWN : ClientType(0, "CLIENT_TYPE_UNKNOWN")

  object ANDROID : ClientType(1, "CLIENT_TYPE_ANDROID")

  object IOS : ClientType(2, "CLIENT_TYPE_IOS")

  object WEB : ClientType(3, "CLIENT_TYPE_WEB")

  object REACTNATIVEANDROID : ClientType(4, "CLIENT_TYPE_REACTNATIVEANDROID")

  object REACTNATIVEIOS : ClientType(5, "CLIENT_TYPE_REACTNATIVEIOS")

  class UNRECOGNIZED(value: Int) : ClientType(value)

  companion object : Message.Enum.Companion<ClientType> {
    override fun fromValue(value: Int): ClientType = values.firstOrNull { it.value == value } ?:
        UNRECOGNIZED(value)

    /**
     * Unlike fromValue, an unmatched name throws, and since UNRECOGNIZED is not in values, its
     * null name can never match.
     */
    override fun fromName(name: String): ClientType = values.firstOrNull { it.name == name } ?:
        throw IllegalArgumentException("No ClientType with name: $name")

    val values: List<ClientType> by lazy {
      listOf(
          UNKNOWN,
          ANDROID,
          IOS,
          WEB,
          REACTNATIVEANDROID,
          REACTNATIVEIOS,
        )
    }
  }
}
