/*
 * Holds descriptive facts about a client device as an immutable protobuf message with seven string
 * fields, each defaulting to empty. The companion's descriptor maps field numbers 1 to 7 to
 * properties and JSON names for pbandk's generic encoding. unmarshal decodes the wire form back
 * into an instance and keeps fields it does not recognize. plus hands merging to MessageMerger.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import com.pelleza.internal.MessageMerger

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField

data class DeviceMetadata(
  /**
   * The manufacturer of the device.
   */
  val manufacturer: String = "",
  /**
   * The model name of the device.
   */
  val model: String = "",
  /**
   * The operating system affiliated with the device.
   */
  val os: String = "",
  /**
   * The operating system version of the device.
   */
  val osVersion: String = "",
  val locale: String = "",
  /**
   * The user's country code.
   */
  val countryCode: String = "",
  val languageCode: String = "",
  override val unknownFields: Map<Int, UnknownField> = mapOf(),
) : Message {
  /**
   * The size comes from the Message default on first access and is then cached, which holds
   * because every property is a val.
   */
  override val protoSize: Int by lazy { super.protoSize }

  override val descriptor: MessageDescriptor<DeviceMetadata>
    get() = Companion.descriptor

  override operator fun plus(other: Message?): DeviceMetadata = MessageMerger.merge(this, other)

  companion object : Message.Companion<DeviceMetadata> {
    // It is built lazily because each FieldDescriptor refers back to it through this::descriptor;
    // the numbers here must match the when branches in unmarshal, or decoded values land in the
    // wrong property.
    override val descriptor: MessageDescriptor<DeviceMetadata> by lazy { MessageDescriptor(
      DeviceMetadata::class,
      this,
      listOf(
            FieldDescriptor(this::descriptor, "manufacturer", 1, FieldDescriptor.Type.Primitive.String(), DeviceMetadata::manufacturer,
                  jsonName = "manufacturer"),
            FieldDescriptor(this::descriptor, "model", 2, FieldDescriptor.Type.Primitive.String(), DeviceMetadata::model,
                  jsonName = "model"),
            FieldDescriptor(this::descriptor, "os", 3, FieldDescriptor.Type.Primitive.String(), DeviceMetadata::os,
                  jsonName = "os"),
            FieldDescriptor(this::descriptor, "os_version", 4, FieldDescriptor.Type.Primitive.String(), DeviceMetadata::osVersion,
                  jsonName = "osVersion"),
            FieldDescriptor(this::descriptor, "locale", 5, FieldDescriptor.Type.Primitive.String(), DeviceMetadata::locale,
                  jsonName = "locale"),
            FieldDescriptor(this::descriptor, "country_code", 6, FieldDescriptor.Type.Primitive.String(), DeviceMetadata::countryCode,
                  jsonName = "countryCode"),
            FieldDescriptor(this::descriptor, "language_code", 7, FieldDescriptor.Type.Primitive.String(), DeviceMetadata::languageCode,
                  jsonName = "languageCode")
          )
    ) }

    // An instance with every string empty and no unknown fields, created once on first use and
    // reused after that.
    val defaultInstance: DeviceMetadata by lazy { DeviceMetadata() }

    override fun unmarshal(u: MessageDecoder) : DeviceMetadata {
      // Locals start at the proto3 default so that a field absent from the input stays empty; for
      // example, bytes carrying only field 2 yield a message with model set and the other six
      // strings empty.
      var manufacturer = ""

      var model = ""

      var os = ""

      var osVersion = ""

      var locale = ""

      var countryCode = ""

      var languageCode = ""

      // readMessage calls the lambda for each field it reads and returns the rest as the
      // unknown-field map; if a number appears twice, the later assignment overwrites the earlier
      // one.
      val unknownFieldsMap = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
          // The cast relies on the descriptor declaring fields 1 to 7 as String; a decoded value
          // of any other type would throw ClassCastException here.
          1 -> manufacturer = fieldValue as String
          2 -> model = fieldValue as String
          3 -> os = fieldValue as String
          4 -> osVersion = fieldValue as String
          5 -> locale = fieldValue as String
          6 -> countryCode = fieldValue as String
          7 -> languageCode = fieldValue as String
        }
      }

      return DeviceMetadata(
        manufacturer = manufacturer,
        model = model,
        os = os,
        osVersion = osVersion,
        locale = locale,
        countryCode = countryCode,
        languageCode = languageCode,
        unknownFields = unknownFieldsMap
      )
    }
  }
}
