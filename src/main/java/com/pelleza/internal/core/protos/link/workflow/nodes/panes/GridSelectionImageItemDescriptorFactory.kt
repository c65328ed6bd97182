/*
 * Builds the pbandk descriptor that maps field 1 to the string id and field 2 to the RenderedAsset
 * image, for the companion's lazy descriptor.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

internal object GridSelectionImageItemDescriptorFactory :
    () -> MessageDescriptor<GridSelectionImageItem> {
  override fun invoke(): MessageDescriptor<GridSelectionImageItem> {
    val companion = GridSelectionImageItem.Companion
    // companion::descriptor is passed as a property reference, so building this descriptor does
    // not read the lazy value it is filling.
    return MessageDescriptor(
        GridSelectionImageItem::class,
        companion,
        listOf(
      FieldDescriptor(
        companion::descriptor,
        "id",
        1,
        FieldDescriptor.Type.Primitive.String(),
        GridSelectionImageItem::id,
        false,
        "id",
      ),
      FieldDescriptor(
        companion::descriptor,
        "image",
        2,
        FieldDescriptor.Type.Message(RenderedAsset.Companion),
        GridSelectionImageItem::image,
        false,
        "image",
      )
    ))
  }
}
