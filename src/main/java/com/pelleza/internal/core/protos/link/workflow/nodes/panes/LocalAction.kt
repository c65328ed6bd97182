/*
 * Models a message holding a string id and at most one of two string actions: a URL to open or a
 * phone number to call. The two actions are held in the sealed Action oneof. unmarshal fills the
 * fields by wire number. The descriptor from LocalActionDescriptorFactory supplies the field
 * metadata used for size and encoding. The two nullable getters expose whichever action case is
 * set.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField

data class LocalAction(
  val id: String = "",
  val action: Action<*>? = null,
  override val unknownFields: Map<Int, UnknownField> = mapOf()
) : Message {
  override val protoSize: Int by lazy { super.protoSize }

  /**
   * Null unless action holds CallPhoneNumber; the descriptor reads this getter for field 3.
   */
  val callPhoneNumber: String?
    get() = (action as? Action.CallPhoneNumber)?.value

  val navigateToUrl: String?
    get() = (action as? Action.NavigateToUrl)?.value

  override val descriptor: MessageDescriptor<LocalAction>
    get() = Companion.descriptor

  override operator fun plus(other: Message?): LocalAction = MessageMerger.merge(this, other)

  sealed class Action<V>(value: V) : Message.OneOf<V>(value) {
    class NavigateToUrl(navigateToUrl: String = "") : Action<String>(navigateToUrl)

    class CallPhoneNumber(callPhoneNumber: String = "") : Action<String>(callPhoneNumber)
  }

  companion object : Message.Companion<LocalAction> {
    override val descriptor: MessageDescriptor<LocalAction> by lazy(LocalActionDescriptorFactory)

    override fun unmarshal(u: MessageDecoder): LocalAction {
      var id: String = ""
      var action: Action<*>? = null

      val unknownFields = u.readMessage(LocalAction) { fieldNumber, fieldValue ->
        when (fieldNumber) {
          1 -> id = fieldValue as String
          // Fields 2 and 3 share one slot, so the last one read wins: field 2 followed by field 3
          // leaves a CallPhoneNumber.
          2 -> action = Action.NavigateToUrl(fieldValue as String)
          3 -> action = Action.CallPhoneNumber(fieldValue as String)
        }
      }
      return LocalAction(id = id, action = action, unknownFields = unknownFields)
    }

    val defaultInstance: LocalAction by lazy(LocalActionDefaultFactory)
  }
}
