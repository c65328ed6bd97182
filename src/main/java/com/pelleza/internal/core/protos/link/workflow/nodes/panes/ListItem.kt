/*
 * Models one list entry with a string id, an optional image appearance, a string image-missing
 * color, and optional title and subtitle texts. unmarshal decodes it from a MessageDecoder and
 * keeps unmatched fields in unknownFields, while plus delegates merging to MessageMerger. The
 * companion lazily builds the descriptor and default instance through the factory objects.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

public data class ListItem constructor(
  val `id`: String = "",
  val `image`: RenderedAssetAppearance? = null,
  val `imageMissingColor`: String = "",
  val `title`: LocalizedString? = null,
  val `subtitle`: LocalizedString? = null,
  override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {

  override val descriptor: MessageDescriptor<ListItem> get() = Companion.descriptor

  override fun plus(other: Message?): ListItem = MessageMerger.mergeListItem(this, other)

  // Computed once through the message interface's default implementation.
  override val protoSize: Int by lazy { super.protoSize }

  public companion object : Message.Companion<ListItem> {
    public override val descriptor: MessageDescriptor<ListItem> by lazy(ListItemDescriptorFactory)

    /**
     * String fields start at "" and message fields at null. A decoded item with only field 1
     * present, say id "a", therefore matches ListItem(id = "a") plus the returned unknownFields.
     */
    public override fun unmarshal(u: MessageDecoder): ListItem {
      val id = Ref.ObjectRef<String>().apply { element = "" }
      val image = Ref.ObjectRef<RenderedAssetAppearance?>()
      val imageMissingColor = Ref.ObjectRef<String>().apply { element = "" }
      val title = Ref.ObjectRef<LocalizedString?>()
      val subtitle = Ref.ObjectRef<LocalizedString?>()
      val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
          1 -> id.element = fieldValue as String
          2 -> image.element = fieldValue as RenderedAssetAppearance
          3 -> imageMissingColor.element = fieldValue as String
          4 -> title.element = fieldValue as LocalizedString
          5 -> subtitle.element = fieldValue as LocalizedString
        }
      }
      // Positional arguments must stay in constructor order. Swapping title and subtitle would
      // still compile, because both are LocalizedString?.
      return ListItem(id.element, image.element, imageMissingColor.element, title.element,
          subtitle.element, unknownFields)
    }

    public val defaultInstance: ListItem by lazy(ListItemDefaultFactory)
  }
}
