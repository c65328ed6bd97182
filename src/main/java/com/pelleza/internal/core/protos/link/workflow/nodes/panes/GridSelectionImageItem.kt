/*
 * Holds a decoded grid-selection entry that pairs a string id with an optional RenderedAsset, and
 * unmarshal builds it from a pbandk MessageDecoder. The companion lazily supplies the field
 * descriptor and a shared default instance through two separate factory objects, and plus hands
 * merging to MessageMerger.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

public data class GridSelectionImageItem constructor(
  val `id`: String = "",
  val `image`: RenderedAsset? = null,
  override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {

  override val descriptor: MessageDescriptor<GridSelectionImageItem> get() = Companion.descriptor

  override fun plus(other: Message?): GridSelectionImageItem =
      MessageMerger.mergeGridSelectionImageItem(this, other)

  // Computed once through the message interface's default implementation.
  override val protoSize: Int by lazy { super.protoSize }

  public companion object : Message.Companion<GridSelectionImageItem> {
    public override val descriptor: MessageDescriptor<GridSelectionImageItem> by
        lazy(GridSelectionImageItemDescriptorFactory)

    /**
     * id starts at "" and image at null, so absent fields keep those defaults. Each occurrence of
     * a field overwrites the earlier one, so two field-1 values leave only the last.
     */
    public override fun unmarshal(u: MessageDecoder): GridSelectionImageItem {
      val id = Ref.ObjectRef<String>().apply { element = "" }
      val image = Ref.ObjectRef<RenderedAsset?>()
      val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
          1 -> id.element = fieldValue as String
          2 -> image.element = fieldValue as RenderedAsset
        }
      }
      // unknownFields is the map readMessage returned for fields the when did not match.
      return GridSelectionImageItem(id.element, image.element, unknownFields)
    }

    public val defaultInstance: GridSelectionImageItem by
        lazy(GridSelectionImageItemDefaultFactory)
  }
}
