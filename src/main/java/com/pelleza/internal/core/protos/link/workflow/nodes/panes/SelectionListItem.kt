package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.DetailFieldAccessor
import com.pelleza.internal.DetailFieldCodec
import com.pelleza.internal.FieldReaderCallback
import com.pelleza.internal.IdFieldAccessor
import com.pelleza.internal.IdFieldCodec
import com.pelleza.internal.MessageMerger
import com.pelleza.internal.SubtitleFieldAccessor
import com.pelleza.internal.SubtitleFieldCodec
import com.pelleza.internal.TitleFieldAccessor
import com.pelleza.internal.TitleFieldCodec
import k1.FieldDescriptor
import k1.Message
import k1.MessageDecoder
import k1.MessageDescriptor
import k1.UnknownField
import kotlin.jvm.internal.Ref

/**
 * Proto3-style message: an empty id and null text fields mean the field was absent, and
 * unknownFields keeps fields this class does not declare.
 */
internal data class SelectionListItem(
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
   * Computed once per instance; this is only valid because every property is immutable.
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

      /**
       * Field numbers 1 to 4 are the wire tags; changing one breaks compatibility with already
       * encoded data, and the list order must match the constructor.
       */
      override val descriptor: MessageDescriptor<SelectionListItem> by lazy {
        MessageDescriptor(
            SelectionListItem::class,
            SelectionListItem,
          listOf(
              FieldDescriptor(
                  IdFieldAccessor(SelectionListItem),"id", 1, FieldDescriptor.Type.Primitive.String(),
                  IdFieldCodec, jsonName = "id"),
              FieldDescriptor(
                  TitleFieldAccessor(SelectionListItem),"title", 2,
                  FieldDescriptor.Type.Message(LocalizedString), TitleFieldCodec, jsonName = "title"),
              FieldDescriptor(
                  SubtitleFieldAccessor(SelectionListItem),"subtitle", 3,
                  FieldDescriptor.Type.Message(LocalizedString), SubtitleFieldCodec, jsonName = "subtitle"),
              FieldDescriptor(
                  DetailFieldAccessor(SelectionListItem),"detail", 4,
                  FieldDescriptor.Type.Message(LocalizedString), DetailFieldCodec, jsonName = "detail")
          )
        )
      }

      /**
       * Each field starts at its default, so any field missing from the input keeps that default.
       */
      override fun unmarshal(u: MessageDecoder): SelectionListItem {
        // Mutable holders let the reader callback fill in the fields while readMessage walks the
        // input.
        val id = Ref.ObjectRef<String>()
        id.element = ""
        val title = Ref.ObjectRef<LocalizedString?>()
        title.element = null
        val subtitle = Ref.ObjectRef<LocalizedString?>()
        subtitle.element = null
        val detail = Ref.ObjectRef<LocalizedString?>()
        detail.element = null
        // readMessage returns the fields it did not recognise, which are passed on so that
        // re-encoding keeps them.
        val unknownFields = u.readMessage(SelectionListItem, FieldReaderCallback(id, title,
            subtitle, detail))
        return SelectionListItem(id.element, title.element, subtitle.element, detail.element,
            unknownFields)
      }
  }
}
