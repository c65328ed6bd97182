/*
 * Defines a protobuf message for one selectable list entry: a string id, three optional localized
 * texts, and any unknown fields kept from decoding. The companion's lazy descriptor maps field
 * numbers 1 to 4 to these properties for pbandk. unmarshal rebuilds an item by reading the fields,
 * in any order, into mutable holders and then calling the constructor once. Merging with another
 * message is delegated to MessageMerger.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

data class SelectionListItem(
  val id: String = "",
  val title: LocalizedString? = null,
  val subtitle: LocalizedString? = null,
  val detail: LocalizedString? = null,
  override val unknownFields: Map<Int, UnknownField> = mapOf()
) : Message {
  override val descriptor: MessageDescriptor<SelectionListItem>
    get() = Companion.descriptor

  override operator fun plus(other: Message?): SelectionListItem = MessageMerger.merge(this,
      other)

  /**
   * The encoded size is computed once, on first access, and then cached, which relies on every
   * property being a read-only val.
   */
  override val protoSize: Int by lazy {
    super.protoSize
  }

  companion object : Message.Companion<SelectionListItem> {
      /**
       * Default instance.
       */
      val defaultInstance: SelectionListItem by lazy {
        SelectionListItem()
      }

      override val descriptor: MessageDescriptor<SelectionListItem> by lazy {
        MessageDescriptor(
            SelectionListItem::class,
            SelectionListItem,
          listOf(
              FieldDescriptor(
                  SelectionListItem.Companion::descriptor,"id", 1, FieldDescriptor.Type.Primitive.String(),
                  SelectionListItem::id, jsonName = "id"),
              FieldDescriptor(
                  SelectionListItem.Companion::descriptor,"title", 2,
                  FieldDescriptor.Type.Message(LocalizedString), SelectionListItem::title, jsonName = "title"),
              FieldDescriptor(
                  SelectionListItem.Companion::descriptor,"subtitle", 3,
                  FieldDescriptor.Type.Message(LocalizedString), SelectionListItem::subtitle, jsonName = "subtitle"),
              FieldDescriptor(
                  SelectionListItem.Companion::descriptor,"detail", 4,
                  FieldDescriptor.Type.Message(LocalizedString), SelectionListItem::detail, jsonName = "detail")
          )
        )
      }

      /**
       * Each holder starts at the constructor's own default, so a field absent from the input
       * leaves the id empty and the texts null.
       */
      override fun unmarshal(u: MessageDecoder): SelectionListItem {
        val id = Ref.ObjectRef<String>()
        id.element = ""
        val title = Ref.ObjectRef<LocalizedString?>()
        title.element = null
        val subtitle = Ref.ObjectRef<LocalizedString?>()
        subtitle.element = null
        val detail = Ref.ObjectRef<LocalizedString?>()
        detail.element = null
        // readMessage calls the lambda for each decoded field, and its result is kept as the
        // unknown fields. A repeated field number overwrites the earlier value, so the last one
        // wins.
        val unknownFields = u.readMessage(SelectionListItem) { fieldNumber, fieldValue ->
          when (fieldNumber) {
            1 -> id.element = fieldValue as String
            2 -> title.element = fieldValue as LocalizedString
            3 -> subtitle.element = fieldValue as LocalizedString
            4 -> detail.element = fieldValue as LocalizedString
          }
        }
        return SelectionListItem(id.element, title.element, subtitle.element, detail.element,
            unknownFields)
      }
  }
}
