package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.GridSelectionImageItemFieldReader
import com.pelleza.internal.MessageMerger
import k1.e
import k1.f
import k1.n
import k1.o
import kotlin.jvm.internal.Ref

/**
 * Message with a string id and an optional image; absent fields read back as "" and null.
 */
public data class GridSelectionImageItem constructor(
  val `id`: String = "",
  val `image`: RenderedAsset? = null,
  override val unknownFields: Map<Int, o> = emptyMap()
) : e {

  override val descriptor: f<GridSelectionImageItem> get() = Companion.descriptor

  override fun plus(other: e?): GridSelectionImageItem =
      MessageMerger.mergeGridSelectionImageItem(this, other)

  // Computed once through the message interface's default implementation.
  override val protoSize: Int by lazy { super.protoSize }

  public companion object : e.a<GridSelectionImageItem> {
    public override val descriptor: f<GridSelectionImageItem> by
        lazy(GridSelectionImageItemDescriptorFactory)

    public override fun unmarshal(u: n): GridSelectionImageItem {
      // The id starts as "" so a message without field 1 still yields the same id as the
      // constructor default.
      val id = Ref.ObjectRef<String>().apply { element = "" }
      val image = Ref.ObjectRef<RenderedAsset?>()
      // Fields the reader does not recognise come back from this call and are kept, so they
      // survive a re-encode.
      val unknownFields = u.`a`(this, GridSelectionImageItemFieldReader(id, image))
      return GridSelectionImageItem(id.element, image.element, unknownFields)
    }

    public val defaultInstance: GridSelectionImageItem by
        lazy(GridSelectionImageItemDefaultFactory)
  }
}
