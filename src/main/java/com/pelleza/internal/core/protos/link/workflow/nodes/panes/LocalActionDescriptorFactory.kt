/*
 * Builds the LocalAction field table once, on the first read of LocalAction.descriptor, because
 * the companion wraps this object in lazy. It lists id as a plain string and the two action cases
 * as oneof members. Each oneof member is read through its nullable getter on LocalAction.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object LocalActionDescriptorFactory : () -> MessageDescriptor<LocalAction> {
  override fun invoke(): MessageDescriptor<LocalAction> {
    // Each descriptor stores the reference messageCompanion::descriptor rather than its value, so
    // building them does not re-enter the lazy initializer that is still running.
    val messageCompanion = LocalAction.Companion
    // Each field: owner descriptor, proto name, field number, type, value getter, oneof member flag, JSON name.
    return MessageDescriptor(
      LocalAction::class,
      messageCompanion,
      listOf(
        FieldDescriptor(
          messageCompanion::descriptor,
          "id",
          1,
          FieldDescriptor.Type.Primitive.String(),
          LocalAction::id,
          false,
          "id"
        ),
        FieldDescriptor(
          messageCompanion::descriptor,
          "navigate_to_url",
          2,
          FieldDescriptor.Type.Primitive.String(true),
          LocalAction::navigateToUrl,
          true,
          "navigateToUrl"
        ),
        FieldDescriptor(
          messageCompanion::descriptor,
          "call_phone_number",
          3,
          FieldDescriptor.Type.Primitive.String(true),
          LocalAction::callPhoneNumber,
          true,
          "callPhoneNumber"
        )
      )
    )
  }
}
