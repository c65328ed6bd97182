package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import k1.b
import k1.f

/**
 * Both entries are marked as oneof members, matching the sealed KeyOrTranslation class.
 */
object LocalizedStringDescriptorFactory : () -> f<LocalizedString> {
  override fun invoke(): f<LocalizedString> {
    // Field numbers must stay in step with the cases in unmarshal.
    val messageCompanion = LocalizedString.Companion
    // Each field: owner descriptor, proto name, field number, type, value getter, oneof member flag, JSON name.
    return f(
      LocalizedString::class,
      messageCompanion,
      listOf(
        b(
          messageCompanion::descriptor,
          "key",
          1,
          b.a.d.g(true),
          LocalizedString::key,
          true,
          "key"
        ),
        b(
          messageCompanion::descriptor,
          "translation",
          2,
          b.a.d.g(true),
          LocalizedString::translation,
          true,
          "translation"
        )
      )
    )
  }
}
