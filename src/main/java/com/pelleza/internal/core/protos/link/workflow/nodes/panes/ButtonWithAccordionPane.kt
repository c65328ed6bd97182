package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.NoOpIntCallback
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Pane with an institution header, a list of expandable items and a button.
 */
data class ButtonWithAccordionPane(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * The pane itself declares no fields. Its content sits in the nested Rendering.
     */
    override val descriptor: MessageDescriptor<ButtonWithAccordionPane> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): ButtonWithAccordionPane = MessageMerger.merge(this, other)

    /**
     * Every field is optional. An absent message stays null, and absent items give an empty list.
     */
    data class Rendering(
        val institution: RenderedInstitution? = null,
        val headerAsset: RenderedAssetAppearance? = null,
        val header: LocalizedString? = null,
        val items: List<Item> = emptyList(),
        val button: ButtonContent? = null,
        val buttonDisclaimer: LocalizedString? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        override val descriptor: MessageDescriptor<Rendering> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Rendering = MessageMerger.merge(this, other)

        // One expandable row. Its label, icon and detail may each be null.
        data class Item(
            val label: LocalizedString? = null,
            val icon: RenderedAssetAppearance? = null,
            val detail: LocalizedString? = null,
            override val unknownFields: Map<Int, UnknownField> = emptyMap()
        ) : Message {
            override val descriptor: MessageDescriptor<Item> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): Item = MessageMerger.merge(this, other)

            companion object : Message.Companion<Item> {
                val defaultInstance: Item by lazy { Item() }

                override val descriptor: MessageDescriptor<Item> by lazy {
                    // Numbers 1 to 3 must match the branches in unmarshal.
                    MessageDescriptor(Item::class, this, listOf(
                        FieldDescriptor(this::descriptor, "label", 1, FieldDescriptor.Type.Message(LocalizedString.Companion), Item::label, false, "label"),
                        FieldDescriptor(this::descriptor, "icon", 2, FieldDescriptor.Type.Message(RenderedAssetAppearance.Companion), Item::icon, false, "icon"),
                        FieldDescriptor(this::descriptor, "detail", 3, FieldDescriptor.Type.Message(LocalizedString.Companion), Item::detail, false, "detail")
                    ))
                }

                // The last occurrence of each field wins. Unmatched numbers are left to
                // unknownFields.
                override fun unmarshal(u: MessageDecoder): Item {
                    var label: LocalizedString? = null
                    var icon: RenderedAssetAppearance? = null
                    var detail: LocalizedString? = null
                    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            1 -> label = fieldValue as LocalizedString
                            2 -> icon = fieldValue as RenderedAssetAppearance
                            3 -> detail = fieldValue as LocalizedString
                        }
                    }
                    return Item(label, icon, detail, unknownFields)
                }
            }
        }

        companion object : Message.Companion<Rendering> {
            val defaultInstance: Rendering by lazy { Rendering() }

            override val descriptor: MessageDescriptor<Rendering> by lazy {
                // items (4) is the only repeated field. Every number here must match a branch in
                // unmarshal.
                MessageDescriptor(Rendering::class, this, listOf(
                    FieldDescriptor(this::descriptor, "institution", 1, FieldDescriptor.Type.Message(RenderedInstitution.Companion), Rendering::institution, false, "institution"),
                    FieldDescriptor(this::descriptor, "header_asset", 2, FieldDescriptor.Type.Message(RenderedAssetAppearance.Companion), Rendering::headerAsset, false, "headerAsset"),
                    FieldDescriptor(this::descriptor, "header", 3, FieldDescriptor.Type.Message(LocalizedString.Companion), Rendering::header, false, "header"),
                    FieldDescriptor(this::descriptor, "items", 4, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(Item.Companion)), Rendering::items, false, "items"),
                    FieldDescriptor(this::descriptor, "button", 5, FieldDescriptor.Type.Message(ButtonContent.Companion), Rendering::button, false, "button"),
                    FieldDescriptor(this::descriptor, "button_disclaimer", 6, FieldDescriptor.Type.Message(LocalizedString.Companion), Rendering::buttonDisclaimer, false, "buttonDisclaimer")
                ))
            }

            override fun unmarshal(u: MessageDecoder): Rendering {
                var institution: RenderedInstitution? = null
                var headerAsset: RenderedAssetAppearance? = null
                var header: LocalizedString? = null
                // Stays null until the first items field arrives.
                var items: ListWithSize.Builder<Item>? = null
                var button: ButtonContent? = null
                var buttonDisclaimer: LocalizedString? = null
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> institution = fieldValue as RenderedInstitution
                        2 -> headerAsset = fieldValue as RenderedAssetAppearance
                        3 -> header = fieldValue as LocalizedString
                        // Items can arrive in several chunks, and each chunk is appended in wire
                        // order. For example, two items, then a button, then one more item give
                        // three items in that order.
                        4 -> items = (items ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<Item> }
                        5 -> button = fieldValue as ButtonContent
                        6 -> buttonDisclaimer = fieldValue as LocalizedString
                    }
                }
                // fixed turns a null builder into an empty list, so items is never null.
                return Rendering(institution, headerAsset, header, ListWithSize.Builder.fixed(items), button, buttonDisclaimer, unknownFields)
            }
        }
    }

    companion object : Message.Companion<ButtonWithAccordionPane> {
        val defaultInstance: ButtonWithAccordionPane by lazy { ButtonWithAccordionPane() }

        override val descriptor: MessageDescriptor<ButtonWithAccordionPane> by lazy { MessageDescriptor(ButtonWithAccordionPane::class, this, emptyList()) }

        /**
         * No declared fields, so everything decoded is kept in unknownFields.
         */
        override fun unmarshal(u: MessageDecoder): ButtonWithAccordionPane = ButtonWithAccordionPane(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
