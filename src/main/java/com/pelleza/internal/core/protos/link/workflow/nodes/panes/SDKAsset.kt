/*
 * Models a protobuf enum as a sealed class, with four named singletons for the numbers 0 to 3 and
 * an UNRECOGNIZED class that holds any other number. Equality and hashing use only the number, so
 * a wrapped known number equals its singleton. The companion converts numbers and names back to
 * instances.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

sealed class SDKAsset(override val value: Int, override val name: String? = null) : Message.Enum {

    /**
     * Equality ignores the name, so UNRECOGNIZED(2) equals SDK_ASSET_HEADER_FINAL_ERROR.
     */
    override fun equals(other: Any?) = other is com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKAsset && other.value == value

    override fun hashCode() = value.hashCode()

    /**
     * UNRECOGNIZED has a null name, so UNRECOGNIZED(7) prints "SDKAsset.UNRECOGNIZED(value=7)".
     */
    override fun toString() = "SDKAsset.${name ?: "UNRECOGNIZED"}(value=$value)"

    object SDK_ASSET_UNKNOWN : com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKAsset(value = 0, name = "SDK_ASSET_UNKNOWN")

    object SDK_ASSET_HEADER_FINAL_SUCCESS : com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKAsset(value = 1, name = "SDK_ASSET_HEADER_FINAL_SUCCESS")

    object SDK_ASSET_HEADER_FINAL_ERROR : com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKAsset(value = 2, name = "SDK_ASSET_HEADER_FINAL_ERROR")

    object SDK_ASSET_HEADER_CONNECT_WITH_PLAID : com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKAsset(value = 3, name = "SDK_ASSET_HEADER_CONNECT_WITH_PLAID")

    class UNRECOGNIZED(value: Int) : com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKAsset(value)

    companion object : Message.Enum.Companion<com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKAsset> {

        /**
         * Lists only the four named cases, and lookups search it in this order.
         */
        val values: List<com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKAsset> by lazy { listOf(SDK_ASSET_UNKNOWN, SDK_ASSET_HEADER_FINAL_SUCCESS, SDK_ASSET_HEADER_FINAL_ERROR, SDK_ASSET_HEADER_CONNECT_WITH_PLAID) }

        /**
         * Never throws, and an unknown number such as 9 gives a new UNRECOGNIZED(9) on each call.
         */
        override fun fromValue(value: Int) = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)

        /**
         * Only the four listed names match, so "UNRECOGNIZED" also throws, because that class has
         * a null name.
         */
        override fun fromName(name: String) = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No SDKAsset with name: $name")
    }
}
