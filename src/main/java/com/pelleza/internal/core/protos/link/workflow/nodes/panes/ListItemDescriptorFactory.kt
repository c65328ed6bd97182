package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.ListItemIdCodec
import com.pelleza.internal.ListItemIdField
import com.pelleza.internal.ListItemImageCodec
import com.pelleza.internal.ListItemImageField
import com.pelleza.internal.ListItemImageMissingColorCodec
import com.pelleza.internal.ListItemImageMissingColorField
import com.pelleza.internal.ListItemSubtitleCodec
import com.pelleza.internal.ListItemSubtitleField
import com.pelleza.internal.ListItemTitleCodec
import com.pelleza.internal.ListItemTitleField
import k1.b
import k1.f

/**
 * Field table for ListItem, built once on first use.
 */
internal object ListItemDescriptorFactory : () -> f<ListItem> {
  override fun invoke(): f<ListItem> {
    val companion = ListItem.Companion
    // Held once because title and subtitle share the same message type.
    val localizedStringCompanion = LocalizedString.Companion
    // Tags 1 to 5 define the wire format and must not be renumbered. The second name on each field
    // is the Kotlin property, which differs from the wire name only for image_missing_color.
    return f(
        ListItem::class,
        companion,
        listOf(
      b(
        ListItemIdField(companion),
        "id",
        1,
        b.a.d.g(),
        ListItemIdCodec.INSTANCE,
        false,
        "id",
      ),
      b(
        ListItemImageField(companion),
        "image",
        2,
        b.a.c(RenderedAssetAppearance.Companion),
        ListItemImageCodec.INSTANCE,
        false,
        "image",
      ),
      b(
        ListItemImageMissingColorField(companion),
        "image_missing_color",
        3,
        b.a.d.g(),
        ListItemImageMissingColorCodec.INSTANCE,
        false,
        "imageMissingColor",
      ),
      b(
        ListItemTitleField(companion),
        "title",
        4,
        b.a.c(localizedStringCompanion),
        ListItemTitleCodec.INSTANCE,
        false,
        "title",
      ),
      b(
        ListItemSubtitleField(companion),
        "subtitle",
        5,
        b.a.c(localizedStringCompanion),
        ListItemSubtitleCodec.INSTANCE,
        false,
        "subtitle",
      )
    ))
  }
}
