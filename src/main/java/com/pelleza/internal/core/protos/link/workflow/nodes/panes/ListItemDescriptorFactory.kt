/*
 * Builds the pbandk descriptor for ListItem's five fields, numbered 1 to 5 in declaration order,
 * each tying a proto name, wire type and JSON name to a property getter.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

internal object ListItemDescriptorFactory : () -> MessageDescriptor<ListItem> {
  override fun invoke(): MessageDescriptor<ListItem> {
    val companion = ListItem.Companion
    // Fetched once because title and subtitle both describe LocalizedString messages.
    val localizedStringCompanion = LocalizedString.Companion
    // The proto name image_missing_color differs from its JSON name imageMissingColor. The false
    // argument marks no field as a oneof member. companion::descriptor is a reference, so the lazy
    // descriptor is not read while it is being built.
    return MessageDescriptor(
        ListItem::class,
        companion,
        listOf(
      FieldDescriptor(
        companion::descriptor,
        "id",
        1,
        FieldDescriptor.Type.Primitive.String(),
        ListItem::id,
        false,
        "id",
      ),
      FieldDescriptor(
        companion::descriptor,
        "image",
        2,
        FieldDescriptor.Type.Message(RenderedAssetAppearance.Companion),
        ListItem::image,
        false,
        "image",
      ),
      FieldDescriptor(
        companion::descriptor,
        "image_missing_color",
        3,
        FieldDescriptor.Type.Primitive.String(),
        ListItem::imageMissingColor,
        false,
        "imageMissingColor",
      ),
      FieldDescriptor(
        companion::descriptor,
        "title",
        4,
        FieldDescriptor.Type.Message(localizedStringCompanion),
        ListItem::title,
        false,
        "title",
      ),
      FieldDescriptor(
        companion::descriptor,
        "subtitle",
        5,
        FieldDescriptor.Type.Message(localizedStringCompanion),
        ListItem::subtitle,
        false,
        "subtitle",
      )
    ))
  }
}
