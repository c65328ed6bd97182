package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.GridSelectionImageItemIdCodec
import com.pelleza.internal.GridSelectionImageItemIdField
import com.pelleza.internal.GridSelectionImageItemImageCodec
import com.pelleza.internal.GridSelectionImageItemImageField
import k1.b
import k1.f

/**
 * Runs once, lazily, on first access to the companion descriptor.
 */
internal object GridSelectionImageItemDescriptorFactory :
    () -> f<GridSelectionImageItem> {
  override fun invoke(): f<GridSelectionImageItem> {
    val companion = GridSelectionImageItem.Companion
    // The numbers 1 and 2 are the wire tags; changing one breaks decoding of data written with the
    // old tag.
    return f(
        GridSelectionImageItem::class,
        companion,
        listOf(
      b(
        GridSelectionImageItemIdField(companion),
        "id",
        1,
        b.a.d.g(),
        GridSelectionImageItemIdCodec.INSTANCE,
        false,
        "id",
      ),
      b(
        GridSelectionImageItemImageField(companion),
        "image",
        2,
        b.a.c(RenderedAsset.Companion),
        GridSelectionImageItemImageCodec.INSTANCE,
        false,
        "image",
      )
    ))
  }
}
