package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import k1.b
import k1.f

/**
 * Invoked lazily by the companion descriptor, so the field list is only built on first use.
 */
object LocalActionDescriptorFactory : () -> f<LocalAction> {
  override fun invoke(): f<LocalAction> {
    // Field numbers here must match the cases in unmarshal.
    val messageCompanion = LocalAction.Companion
    // Each field: owner descriptor, proto name, field number, type, value getter, oneof member flag, JSON name.
    return f(
      LocalAction::class,
      messageCompanion,
      listOf(
        b(
          messageCompanion::descriptor,
          "id",
          1,
          b.a.d.g(),
          LocalAction::id,
          false,
          "id"
        ),
        b(
          messageCompanion::descriptor,
          "navigate_to_url",
          2,
          b.a.d.g(true),
          LocalAction::navigateToUrl,
          true,
          "navigateToUrl"
        ),
        b(
          messageCompanion::descriptor,
          "call_phone_number",
          3,
          b.a.d.g(true),
          LocalAction::callPhoneNumber,
          true,
          "callPhoneNumber"
        )
      )
    )
  }
}
