package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.MessageDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.UnknownField
import kotlin.collections.emptyMap
import kotlin.jvm.internal.Ref

/**
 * Text Input defines a text input with an optional label, placeholder and
 * validation state.
 */
public data class TextInput(
  public val id: String = "",
  public val type: TextInputType = TextInputType.fromValue(0),
  /**
   * The label for the title/description. Is optional.
   */
  public val label: LocalizedString? = null,
  /**
   * The placeholder info. Is optional.
   */
  public val placeholder: LocalizedString? = null,
  public val secure: Boolean = false,
  /**
   * validation defines the validation status of this text input
   */
  public val validation: TextInputValidation? = null,
  override val unknownFields: Map<Int, UnknownField> = emptyMap(),
): Message {
  /**
   * Merging goes through the shared merger, so fields set in other override this message's fields
   * the same way for every message type.
   */
  public override fun plus(other: Message?): TextInput = MessageMerger.merge(this, other)

  /**
   * Cached on first access; safe because a data class instance never changes after construction.
   */
  public override val protoSize: Int by lazy { super.protoSize }

  public override val descriptor: MessageDescriptor<TextInput> get() = Companion.descriptor

  public companion object :
      Message.Companion<TextInput> {
    /**
     * Built once on first use and shared, so comparing against it tells whether a message carries
     * only defaults.
     */
    public val defaultInstance: TextInput by lazy(TextInputDefaultFactory)

    public override val descriptor: MessageDescriptor<TextInput> by lazy(TextInputDescriptorFactory)

    /**
     * Each ref starts at the same default as the constructor, so a field absent from the input
     * keeps its default value.
     */
    public override fun unmarshal(u: MessageDecoder): TextInput {
      val id = Ref.ObjectRef<String>().`apply` { element = "" }
      val type = Ref.ObjectRef<TextInputType>().`apply` { element = TextInputType.fromValue(0) }
      val label = Ref.ObjectRef<LocalizedString?>().`apply` { element = null }
      val placeholder = Ref.ObjectRef<LocalizedString?>().`apply` { element = null }
      val secure = Ref.BooleanRef().`apply` { element = false }
      val validation = Ref.ObjectRef<TextInputValidation?>().`apply` { element = null }
      // The field callback fills the refs above; fields it does not know come back as unknown fields.
      val unknown = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
          1 -> id.element = fieldValue as String
          2 -> type.element = fieldValue as TextInputType
          3 -> label.element = fieldValue as LocalizedString
          4 -> placeholder.element = fieldValue as LocalizedString
          5 -> secure.element = fieldValue as Boolean
          6 -> validation.element = fieldValue as TextInputValidation
        }
      }
      // Argument order must match the constructor; unknown fields are kept so that re-encoding
      // does not drop them.
      return TextInput(id.element, type.element, label.element, placeholder.element, secure.element,
          validation.element, unknown)
    }
  }
}
