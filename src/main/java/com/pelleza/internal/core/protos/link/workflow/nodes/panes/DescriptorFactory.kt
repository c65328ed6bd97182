package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.IdFieldAccessor2
import com.pelleza.internal.IdFieldWriter
import com.pelleza.internal.LabelFieldAccessor
import com.pelleza.internal.LabelFieldWriter
import com.pelleza.internal.PlaceholderFieldAccessor
import com.pelleza.internal.PlaceholderFieldWriter
import com.pelleza.internal.SecureFieldAccessor
import com.pelleza.internal.SecureFieldWriter
import com.pelleza.internal.TypeFieldAccessor
import com.pelleza.internal.TypeFieldWriter
import com.pelleza.internal.ValidationFieldAccessor
import com.pelleza.internal.ValidationFieldWriter
import k1.FieldDescriptor
import k1.MessageDescriptor

/** Builds the message descriptor with the field table of [TextInput]. */
internal object DescriptorFactory : () -> MessageDescriptor<TextInput> {
  /**
   * The field numbers 1 to 6 are the wire tags; changing one breaks reading data written with the
   * old number.
   */
  public override fun invoke(): MessageDescriptor<TextInput> = MessageDescriptor<TextInput>(
      TextInput::class, TextInput, listOf(
      FieldDescriptor(IdFieldAccessor2(TextInput), "id", 1, FieldDescriptor.Kind.Scalar.Text(), IdFieldWriter,
      jsonName = "id"),
      FieldDescriptor(TypeFieldAccessor(TextInput), "type", 2, FieldDescriptor.Kind.Enum(TextInputType),
      TypeFieldWriter, jsonName = "type"),
      FieldDescriptor(LabelFieldAccessor(TextInput), "label", 3,
      FieldDescriptor.Kind.Message<LocalizedString>(LocalizedString), LabelFieldWriter, jsonName = "label"),
      FieldDescriptor(PlaceholderFieldAccessor(TextInput), "placeholder", 4,
      FieldDescriptor.Kind.Message<LocalizedString>(LocalizedString), PlaceholderFieldWriter,
      jsonName = "placeholder"), FieldDescriptor(SecureFieldAccessor(TextInput), "secure", 5,
      FieldDescriptor.Kind.Scalar.Bool(), SecureFieldWriter, jsonName = "secure"),
      FieldDescriptor(ValidationFieldAccessor(TextInput), "validation", 6,
      FieldDescriptor.Kind.Message(TextInputValidation), ValidationFieldWriter, jsonName = "validation")
      ))
}
