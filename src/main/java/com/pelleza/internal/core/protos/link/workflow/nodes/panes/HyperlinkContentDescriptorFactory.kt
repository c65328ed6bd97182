/*
 * Builds the descriptor that declares text as message field 1 and action as message field 2, each
 * with the same proto and JSON name.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

internal object HyperlinkContentDescriptorFactory : () -> MessageDescriptor<HyperlinkContent> {
  override fun invoke(): MessageDescriptor<HyperlinkContent> {
    val companion = HyperlinkContent.Companion
    // Each entry pairs its field number with the property getter that reads it and with a property
    // reference to the companion descriptor rather than its value.
    return MessageDescriptor(
        HyperlinkContent::class,
        companion,
        listOf(
      FieldDescriptor(
        companion::descriptor,
        "text",
        1,
        FieldDescriptor.Type.Message(LocalizedString.Companion),
        HyperlinkContent::text,
        false,
        "text",
      ),
      FieldDescriptor(
        companion::descriptor,
        "action",
        2,
        FieldDescriptor.Type.Message(LocalAction.Companion),
        HyperlinkContent::action,
        false,
        "action",
      )
    ))
  }
}
