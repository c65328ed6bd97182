/*
 * Models a message that carries either a key or a literal translation, never both, through the
 * sealed KeyOrTranslation oneof. unmarshal maps wire fields 1 and 2 to the two cases. The key and
 * translation getters return the active case's value, or null for the other case. The lazily built
 * descriptor from LocalizedStringDescriptorFactory supplies the field metadata for size and
 * encoding.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField

data class LocalizedString(
  val keyOrTranslation: KeyOrTranslation<*>? = null,
  override val unknownFields: Map<Int, UnknownField> = mapOf()
) : Message {
  /**
   * Computed once on first access and then reused, which relies on every property being a val.
   */
  override val protoSize: Int by lazy { super.protoSize }

  override val descriptor: MessageDescriptor<LocalizedString>
    get() = Companion.descriptor

  val key: String?
    get() = (keyOrTranslation as? KeyOrTranslation.Key)?.value

  val translation: String?
    get() = (keyOrTranslation as? KeyOrTranslation.Translation)?.value

  override operator fun plus(other: Message?): LocalizedString = MessageMerger.merge(this, other)

  sealed class KeyOrTranslation<V>(value: V) : Message.OneOf<V>(value) {
    class Key(key: String = "") : KeyOrTranslation<String>(key)

    class Translation(translation: String = "") : KeyOrTranslation<String>(translation)
  }

  companion object : Message.Companion<LocalizedString> {
    override val descriptor: MessageDescriptor<LocalizedString> by lazy(LocalizedStringDescriptorFactory)

    override fun unmarshal(u: MessageDecoder): LocalizedString {
      var keyOrTranslation: KeyOrTranslation<*>? = null

      val unknownFields = u.readMessage(LocalizedString) { fieldNumber, fieldValue ->
        when (fieldNumber) {
          // When both fields arrive, the later assignment wins: key then translation yields
          // Translation. If neither arrives, the oneof stays null.
          1 -> keyOrTranslation = KeyOrTranslation.Key(fieldValue as String)
          2 -> keyOrTranslation = KeyOrTranslation.Translation(fieldValue as String)
        }
      }
      return LocalizedString(keyOrTranslation = keyOrTranslation, unknownFields = unknownFields)
    }

    val defaultInstance: LocalizedString by lazy(LocalizedStringDefaultFactory)
  }
}
