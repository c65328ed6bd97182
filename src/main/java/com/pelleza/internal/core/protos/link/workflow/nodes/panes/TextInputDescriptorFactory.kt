/*
 * Builds the pbandk descriptor that ties each TextInput property to its protobuf field number,
 * wire type and JSON name. The companion's lazy descriptor invokes this factory on first use, and
 * unmarshal depends on the same numbers, 1 to 6, when it casts decoded values.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

/** Builds the message descriptor with the field table of [TextInput]. */
internal object TextInputDescriptorFactory : () -> MessageDescriptor<TextInput> {
  /**
   * Field numbers here must match the when branches in TextInput.unmarshal. For example, a value
   * decoded under number 2 as an enum is cast there to TextInputType.
   */
  public override fun invoke(): MessageDescriptor<TextInput> = MessageDescriptor<TextInput>(
      TextInput::class, TextInput, listOf(
      FieldDescriptor(TextInput.Companion::descriptor, "id", 1, FieldDescriptor.Type.Primitive.String(), TextInput::id,
      jsonName = "id"),
      FieldDescriptor(TextInput.Companion::descriptor, "type", 2, FieldDescriptor.Type.Enum(TextInputType),
      TextInput::type, jsonName = "type"),
      FieldDescriptor(TextInput.Companion::descriptor, "label", 3,
      FieldDescriptor.Type.Message<LocalizedString>(LocalizedString), TextInput::label, jsonName = "label"),
      FieldDescriptor(TextInput.Companion::descriptor, "placeholder", 4,
      FieldDescriptor.Type.Message<LocalizedString>(LocalizedString), TextInput::placeholder,
      jsonName = "placeholder"), FieldDescriptor(TextInput.Companion::descriptor, "secure", 5,
      FieldDescriptor.Type.Primitive.Bool(), TextInput::secure, jsonName = "secure"),
      FieldDescriptor(TextInput.Companion::descriptor, "validation", 6,
      FieldDescriptor.Type.Message(TextInputValidation), TextInput::validation, jsonName = "validation")
      ))
}
