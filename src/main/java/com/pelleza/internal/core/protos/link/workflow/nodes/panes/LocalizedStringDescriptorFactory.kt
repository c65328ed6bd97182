/*
 * Supplies the field table for LocalizedString, run once by the lazy descriptor on the companion.
 * Both entries are oneof members with presence-tracked strings. They are read through the key and
 * translation getters, which return null for the case not set.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object LocalizedStringDescriptorFactory : () -> MessageDescriptor<LocalizedString> {
  override fun invoke(): MessageDescriptor<LocalizedString> {
    // Only a property reference to descriptor is stored, so no descriptor value is read while this
    // runs.
    val messageCompanion = LocalizedString.Companion
    // Each field: owner descriptor, proto name, field number, type, value getter, oneof member flag, JSON name.
    return MessageDescriptor(
      LocalizedString::class,
      messageCompanion,
      listOf(
        FieldDescriptor(
          messageCompanion::descriptor,
          "key",
          1,
          FieldDescriptor.Type.Primitive.String(true),
          LocalizedString::key,
          true,
          "key"
        ),
        FieldDescriptor(
          messageCompanion::descriptor,
          "translation",
          2,
          FieldDescriptor.Type.Primitive.String(true),
          LocalizedString::translation,
          true,
          "translation"
        )
      )
    )
  }
}
