package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.HyperlinkContentActionCodec
import com.pelleza.internal.HyperlinkContentActionField
import com.pelleza.internal.HyperlinkContentTextCodec
import com.pelleza.internal.HyperlinkContentTextField
import k1.b
import k1.f

/**
 * Builds the field table once on first use; tags 1 and 2 must stay fixed to read earlier encoded
 * links.
 */
internal object HyperlinkContentDescriptorFactory : () -> f<HyperlinkContent> {
  override fun invoke(): f<HyperlinkContent> {
    val companion = HyperlinkContent.Companion
    return f(
        HyperlinkContent::class,
        companion,
        listOf(
      b(
        HyperlinkContentTextField(companion),
        "text",
        1,
        b.a.c(LocalizedString.Companion),
        HyperlinkContentTextCodec.INSTANCE,
        false,
        "text",
      ),
      b(
        HyperlinkContentActionField(companion),
        "action",
        2,
        b.a.c(LocalAction.Companion),
        HyperlinkContentActionCodec.INSTANCE,
        false,
        "action",
      )
    ))
  }
}
