package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.HyperlinkContentFieldReader
import com.pelleza.internal.MessageMerger
import k1.e
import k1.f
import k1.n
import k1.o
import kotlin.jvm.internal.Ref

/** A hyperlink. **/
public data class HyperlinkContent constructor(
  val `text`: LocalizedString? = null,
  val `action`: LocalAction? = null,
  override val unknownFields: Map<Int, o> = emptyMap()
) : e {

  override val descriptor: f<HyperlinkContent> get() = Companion.descriptor

  override fun plus(other: e?): HyperlinkContent = MessageMerger.mergeHyperlinkContent(this, other)

  // Computed once through the message interface's default implementation.
  override val protoSize: Int by lazy { super.protoSize }

  public companion object : e.a<HyperlinkContent> {
    public override val descriptor: f<HyperlinkContent> by
        lazy(HyperlinkContentDescriptorFactory)

    /**
     * Both fields start as null, so a message carrying neither gives a link with no text and no
     * action.
     */
    public override fun unmarshal(u: n): HyperlinkContent {
      val text = Ref.ObjectRef<LocalizedString?>()
      val action = Ref.ObjectRef<LocalAction?>()
      // Tags the reader does not know are returned here and carried in unknownFields instead of
      // being dropped.
      val unknownFields = u.`a`(this, HyperlinkContentFieldReader(text, action))
      return HyperlinkContent(text.element, action.element, unknownFields)
    }

    public val defaultInstance: HyperlinkContent by
        lazy(HyperlinkContentDefaultFactory)
  }
}
