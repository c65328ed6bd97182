/*
 * Decodes and describes a hyperlink made of optional LocalizedString text and an optional
 * LocalAction, both null by default. unmarshal fills the fields from a MessageDecoder and plus
 * delegates merging to MessageMerger. The companion exposes a lazily built descriptor and default
 * instance from the two factory objects.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

/** A hyperlink. **/
public data class HyperlinkContent constructor(
  val `text`: LocalizedString? = null,
  val `action`: LocalAction? = null,
  override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {

  override val descriptor: MessageDescriptor<HyperlinkContent> get() = Companion.descriptor

  override fun plus(other: Message?): HyperlinkContent = MessageMerger.mergeHyperlinkContent(this, other)

  // Computed once through the message interface's default implementation.
  override val protoSize: Int by lazy { super.protoSize }

  public companion object : Message.Companion<HyperlinkContent> {
    public override val descriptor: MessageDescriptor<HyperlinkContent> by
        lazy(HyperlinkContentDescriptorFactory)

    /**
     * Both refs start null. A later occurrence of field 1 or 2 replaces the earlier value rather
     * than combining with it, and unmatched fields end up in the map that readMessage returns.
     */
    public override fun unmarshal(u: MessageDecoder): HyperlinkContent {
      val text = Ref.ObjectRef<LocalizedString?>()
      val action = Ref.ObjectRef<LocalAction?>()
      val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
          1 -> text.element = fieldValue as LocalizedString
          2 -> action.element = fieldValue as LocalAction
        }
      }
      return HyperlinkContent(text.element, action.element, unknownFields)
    }

    public val defaultInstance: HyperlinkContent by
        lazy(HyperlinkContentDefaultFactory)
  }
}
