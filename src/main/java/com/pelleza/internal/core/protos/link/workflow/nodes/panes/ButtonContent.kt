package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * A button: its title and the local action a tap runs, if any.
 */
data class ButtonContent(
    val title: LocalizedString? = null,
    val action: LocalAction? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<ButtonContent> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): ButtonContent = MessageMerger.merge(this, other)

    companion object : Message.Companion<ButtonContent> {
        val defaultInstance: ButtonContent by lazy { ButtonContent() }

        override val descriptor: MessageDescriptor<ButtonContent> by lazy {
            // Field numbers here must match the branches in unmarshal: 1 is title, 2 is action.
            MessageDescriptor(ButtonContent::class, this, listOf(
                FieldDescriptor(this::descriptor, "title", 1, FieldDescriptor.Type.Message(LocalizedString.Companion), ButtonContent::title, false, "title"),
                FieldDescriptor(this::descriptor, "action", 2, FieldDescriptor.Type.Message(LocalAction.Companion), ButtonContent::action, false, "action")
            ))
        }

        override fun unmarshal(u: MessageDecoder): ButtonContent {
            var title: LocalizedString? = null
            var action: LocalAction? = null
            // Numbers other than 1 and 2 are not assigned here. readMessage returns the map passed
            // on as unknownFields.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // A repeated field number overwrites the earlier value, so the last one read
                    // wins.
                    1 -> title = fieldValue as LocalizedString
                    2 -> action = fieldValue as LocalAction
                }
            }
            // Fields that never arrive stay null.
            return ButtonContent(title, action, unknownFields)
        }
    }
}
