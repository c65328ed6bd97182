/*
 * Defines immutable protobuf message types for a grid selection pane, built on pbandk. A Rendering
 * message carries display content, a Selection of image items and Events hooks. An Actions message
 * holds an action oneof that is either a submit, carrying an optional response with an id, or an
 * exit. Each type pairs a data class with a companion that unmarshals it and lazily builds a
 * MessageDescriptor listing field names, numbers and types. During decoding, a companion's
 * unmarshal gives the MessageDecoder a per-field lambda, and fields it does not match are kept in
 * unknownFields. The field numbers in each descriptor must agree with the when branches in
 * unmarshal, or encoding and decoding will disagree.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.NoOpIntCallback
import com.pelleza.internal.MessageMerger

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField

import kotlin.jvm.internal.Ref

/**
 * The outer pane message declares no fields of its own, so every field read from the wire ends up
 * in unknownFields; Rendering and Actions are nested types that code elsewhere must use as
 * separate messages.
 */
data class GridSelectionPane(
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    /**
     * The getter forwards to the companion's lazy descriptor, so every instance shares one
     * descriptor object instead of building its own.
     */
    override val descriptor: MessageDescriptor<GridSelectionPane> get() = Companion.descriptor
    /**
     * The encoded size is computed on the first read and then cached; the cache stays valid
     * because every property of the data class is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Merging is delegated to MessageMerger, and other may be null; the result is typed as this
     * message class, so a + b stays a GridSelectionPane.
     */
    override operator fun plus(other: Message?): GridSelectionPane = MessageMerger.merge(this, other)

    /**
     * All eight fields are optional sub-messages that default to null, so a Rendering decoded from
     * empty input equals defaultInstance.
     */
    data class Rendering(
        val title: LocalizedString? = null,
        val institution: RenderedInstitution? = null,
        val institutionLogoLarge: RenderedAssetAppearance? = null,
        val headerAsset: RenderedAssetAppearance? = null,
        val header: LocalizedString? = null,
        val selection: Selection? = null,
        val button: ButtonContent? = null,
        val events: Events? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        override val descriptor: MessageDescriptor<Rendering> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Rendering = MessageMerger.merge(this, other)

        // Selection pairs an optional prompt with an ordered list of image items and an enum that
        // starts at GridSelectionBehavior.fromValue(0) whenever field 3 is absent.
        data class Selection(
            val prompt: LocalizedString? = null,
            val items: List<GridSelectionImageItem> = emptyList(),
            val behavior: GridSelectionBehavior = GridSelectionBehavior.fromValue(0),
            override val unknownFields: Map<Int, UnknownField> = emptyMap(),
        ) : Message {
            override val descriptor: MessageDescriptor<Selection> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): Selection = MessageMerger.merge(this, other)

            companion object : Message.Companion<Selection> {
                // The shared default instance is created on first use, and only then.
                val defaultInstance: Selection by lazy { Selection() }

                // The decoder invokes the lambda once per field that it reads. Values are held in
                // Ref boxes so that the lambda can write them and the code can read them after
                // readMessage returns.
                override fun unmarshal(u: MessageDecoder): Selection {
                    val promptRef = Ref.ObjectRef<LocalizedString?>()
                    promptRef.element = null
                    // repeated items are collected into a list builder while reading
                    val itemsRef = Ref.ObjectRef<pbandk.ListWithSize.Builder<GridSelectionImageItem>?>()
                    itemsRef.element = null
                    val behaviorRef = Ref.ObjectRef<GridSelectionBehavior>()
                    behaviorRef.element = GridSelectionBehavior.fromValue(0)
                    val unknownFieldsMap = u.readMessage(Selection.Companion) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            1 -> promptRef.element = fieldValue as LocalizedString
                            // Each occurrence of field 2 arrives as a Sequence and is appended to
                            // a single builder, so split or repeated entries accumulate in wire
                            // order. For example, two occurrences with 2 and 3 items give one list
                            // of 5 items.
                            2 -> itemsRef.element = (itemsRef.element ?: pbandk.ListWithSize.Builder()).apply { this += fieldValue as Sequence<GridSelectionImageItem> }
                            3 -> behaviorRef.element = fieldValue as GridSelectionBehavior
                        }
                    }
                    // An items field absent from the input leaves the builder null, and
                    // ListWithSize.Builder.fixed must still yield a list; the constructor parameter
                    // is non-null and defaults to emptyList().
                    return Selection(promptRef.element, pbandk.ListWithSize.Builder.fixed(itemsRef.element), behaviorRef.element, unknownFieldsMap)
                }

                // The descriptor is built lazily because each FieldDescriptor refers back to
                // Selection.Companion::descriptor; the property reference is resolved later, not
                // while the list is being built.
                override val descriptor: MessageDescriptor<Selection> by lazy {
                    MessageDescriptor(
                        Selection::class,
                        Selection.Companion,
                        listOf(
                            FieldDescriptor(Selection.Companion::descriptor, "prompt", 1, FieldDescriptor.Type.Message(LocalizedString.Companion), Selection::prompt, false, "prompt"),
                            FieldDescriptor(Selection.Companion::descriptor, "items", 2, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(GridSelectionImageItem.Companion)), Selection::items, false, "items"),
                            FieldDescriptor(Selection.Companion::descriptor, "behavior", 3, FieldDescriptor.Type.Enum(GridSelectionBehavior.Companion), Selection::behavior, false, "behavior"),
                        )
                    )
                }
            }
        }

        // onAppear is a list of events decoded from repeated field 1, while the two tap events are
        // single optional messages.
        data class Events(
            val onAppear: List<SDKEvent> = emptyList(),
            val onButtonTap: SDKEvent? = null,
            val onSecondaryButtonTap: SDKEvent? = null,
            override val unknownFields: Map<Int, UnknownField> = emptyMap(),
        ) : Message {
            override val descriptor: MessageDescriptor<Events> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): Events = MessageMerger.merge(this, other)

            companion object : Message.Companion<Events> {
                val defaultInstance: Events by lazy { Events() }

                override fun unmarshal(u: MessageDecoder): Events {
                    val onAppearRef = Ref.ObjectRef<pbandk.ListWithSize.Builder<SDKEvent>?>()
                    onAppearRef.element = null
                    val onButtonTapRef = Ref.ObjectRef<SDKEvent?>()
                    onButtonTapRef.element = null
                    val onSecondaryButtonTapRef = Ref.ObjectRef<SDKEvent?>()
                    onSecondaryButtonTapRef.element = null
                    val unknownFieldsMap = u.readMessage(Events.Companion) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            // The same accumulation as in Selection.items applies: every Sequence
                            // delivered for field 1 is appended in order to one builder.
                            1 -> onAppearRef.element = (onAppearRef.element ?: pbandk.ListWithSize.Builder()).apply { this += fieldValue as Sequence<SDKEvent> }
                            2 -> onButtonTapRef.element = fieldValue as SDKEvent
                            3 -> onSecondaryButtonTapRef.element = fieldValue as SDKEvent
                        }
                    }
                    // Constructor argument order must match the declared property order: onAppear,
                    // then onButtonTap, then onSecondaryButtonTap, then unknownFields.
                    return Events(pbandk.ListWithSize.Builder.fixed(onAppearRef.element), onButtonTapRef.element, onSecondaryButtonTapRef.element, unknownFieldsMap)
                }

                override val descriptor: MessageDescriptor<Events> by lazy {
                    MessageDescriptor(
                        Events::class,
                        Events.Companion,
                        listOf(
                            FieldDescriptor(Events.Companion::descriptor, "on_appear", 1, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(SDKEvent.Companion)), Events::onAppear, false, "onAppear"),
                            FieldDescriptor(Events.Companion::descriptor, "on_button_tap", 2, FieldDescriptor.Type.Message(SDKEvent.Companion), Events::onButtonTap, false, "onButtonTap"),
                            FieldDescriptor(Events.Companion::descriptor, "on_secondary_button_tap", 3, FieldDescriptor.Type.Message(SDKEvent.Companion), Events::onSecondaryButtonTap, false, "onSecondaryButtonTap"),
                        )
                    )
                }
            }
        }

        companion object : Message.Companion<Rendering> {
            val defaultInstance: Rendering by lazy { Rendering() }

            /**
             * Each field starts out null, and a field that is missing from the input stays null in
             * the result.
             */
            override fun unmarshal(u: MessageDecoder): Rendering {
                val titleRef = Ref.ObjectRef<LocalizedString?>()
                titleRef.element = null
                val institutionRef = Ref.ObjectRef<RenderedInstitution?>()
                institutionRef.element = null
                val institutionLogoLargeRef = Ref.ObjectRef<RenderedAssetAppearance?>()
                institutionLogoLargeRef.element = null
                val headerAssetRef = Ref.ObjectRef<RenderedAssetAppearance?>()
                headerAssetRef.element = null
                val headerRef = Ref.ObjectRef<LocalizedString?>()
                headerRef.element = null
                val selectionRef = Ref.ObjectRef<Selection?>()
                selectionRef.element = null
                val buttonRef = Ref.ObjectRef<ButtonContent?>()
                buttonRef.element = null
                val eventsRef = Ref.ObjectRef<Events?>()
                eventsRef.element = null
                // For a singular message field that appears more than once, each branch assigns
                // rather than combines, so the last occurrence read replaces any earlier one.
                val unknownFieldsMap = u.readMessage(Rendering.Companion) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> titleRef.element = fieldValue as LocalizedString
                        2 -> institutionRef.element = fieldValue as RenderedInstitution
                        3 -> institutionLogoLargeRef.element = fieldValue as RenderedAssetAppearance
                        4 -> headerAssetRef.element = fieldValue as RenderedAssetAppearance
                        5 -> headerRef.element = fieldValue as LocalizedString
                        6 -> selectionRef.element = fieldValue as Selection
                        7 -> buttonRef.element = fieldValue as ButtonContent
                        8 -> eventsRef.element = fieldValue as Events
                    }
                }
                // Arguments are positional and must follow the constructor order title,
                // institution, institutionLogoLarge, headerAsset, header, selection, button,
                // events; two pairs share a type, so a swap would still compile.
                return Rendering(titleRef.element, institutionRef.element, institutionLogoLargeRef.element, headerAssetRef.element, headerRef.element, selectionRef.element, buttonRef.element, eventsRef.element, unknownFieldsMap)
            }

            /**
             * Fields 3 and 4 both use RenderedAssetAppearance, and fields 1 and 5 both use
             * LocalizedString; only the number and the property reference tell each pair apart.
             */
            override val descriptor: MessageDescriptor<Rendering> by lazy {
                MessageDescriptor(
                    Rendering::class,
                    Rendering.Companion,
                    listOf(
                        FieldDescriptor(Rendering.Companion::descriptor, "title", 1, FieldDescriptor.Type.Message(LocalizedString.Companion), Rendering::title, false, "title"),
                        FieldDescriptor(Rendering.Companion::descriptor, "institution", 2, FieldDescriptor.Type.Message(RenderedInstitution.Companion), Rendering::institution, false, "institution"),
                        FieldDescriptor(Rendering.Companion::descriptor, "institution_logo_large", 3, FieldDescriptor.Type.Message(RenderedAssetAppearance.Companion), Rendering::institutionLogoLarge, false, "institutionLogoLarge"),
                        FieldDescriptor(Rendering.Companion::descriptor, "header_asset", 4, FieldDescriptor.Type.Message(RenderedAssetAppearance.Companion), Rendering::headerAsset, false, "headerAsset"),
                        FieldDescriptor(Rendering.Companion::descriptor, "header", 5, FieldDescriptor.Type.Message(LocalizedString.Companion), Rendering::header, false, "header"),
                        FieldDescriptor(Rendering.Companion::descriptor, "selection", 6, FieldDescriptor.Type.Message(Selection.Companion), Rendering::selection, false, "selection"),
                        FieldDescriptor(Rendering.Companion::descriptor, "button", 7, FieldDescriptor.Type.Message(ButtonContent.Companion), Rendering::button, false, "button"),
                        FieldDescriptor(Rendering.Companion::descriptor, "events", 8, FieldDescriptor.Type.Message(Events.Companion), Rendering::events, false, "events"),
                    )
                )
            }
        }
    }

    /**
     * At most one action variant is stored at a time, in the action property; its value is reached
     * through the typed submit and exit getters.
     */
    data class Actions(
        val action: Action<*>? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        override val descriptor: MessageDescriptor<Actions> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        /**
         * Each getter returns null unless action holds its own variant. For example, with action
         * set to Action.Exit, submit is null and exit returns the wrapped ExitAction.
         */
        val submit: ButtonTapAction? get() = (action as? Action.Submit)?.value
        val exit: ExitAction? get() = (action as? Action.Exit)?.value

        override operator fun plus(other: Message?): Actions = MessageMerger.merge(this, other)

        /**
         * Each subclass wraps one message type, and the type parameter keeps value typed as that
         * message for the getters.
         */
        sealed class Action<V>(value: V) : Message.OneOf<V>(value) {
            class Submit(submit: ButtonTapAction) : Action<ButtonTapAction>(submit)
            class Exit(exit: ExitAction) : Action<ExitAction>(exit)
        }

        /**
         * A submit action carries an optional Response, which stays null when field 1 is absent.
         */
        data class ButtonTapAction(
            val response: Response? = null,
            override val unknownFields: Map<Int, UnknownField> = emptyMap(),
        ) : Message {
            override val descriptor: MessageDescriptor<ButtonTapAction> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): ButtonTapAction = MessageMerger.merge(this, other)

            /**
             * Response holds one string field, responseId, which falls back to the constructor
             * default when field 1 is not present.
             */
            data class Response(
                val responseId: String = "",
                override val unknownFields: Map<Int, UnknownField> = emptyMap(),
            ) : Message {
                override val descriptor: MessageDescriptor<Response> get() = Companion.descriptor
                override val protoSize: Int by lazy { super.protoSize }

                override operator fun plus(other: Message?): Response = MessageMerger.merge(this, other)

                companion object : Message.Companion<Response> {
                    val defaultInstance: Response by lazy { Response() }

                    override fun unmarshal(u: MessageDecoder): Response {
                        val responseIdRef = Ref.ObjectRef<String>()
                        responseIdRef.element = ""
                        // Only field 1 is matched, and any other field number goes to the returned
                        // unknown-field map.
                        val unknownFieldsMap = u.readMessage(Response.Companion) { fieldNumber, fieldValue ->
                            when (fieldNumber) {
                                1 -> responseIdRef.element = fieldValue as String
                            }
                        }
                        return Response(responseIdRef.element, unknownFieldsMap)
                    }

                    override val descriptor: MessageDescriptor<Response> by lazy {
                        MessageDescriptor(
                            Response::class,
                            Response.Companion,
                            listOf(
                                FieldDescriptor(Response.Companion::descriptor, "response_id", 1, FieldDescriptor.Type.Primitive.String(), Response::responseId, false, "responseId"),
                            )
                        )
                    }
                }
            }

            companion object : Message.Companion<ButtonTapAction> {
                val defaultInstance: ButtonTapAction by lazy { ButtonTapAction() }

                /**
                 * Like the other decoders, this one keeps the last occurrence of field 1 rather
                 * than combining repeated occurrences.
                 */
                override fun unmarshal(u: MessageDecoder): ButtonTapAction {
                    val responseRef = Ref.ObjectRef<Response?>()
                    responseRef.element = null
                    val unknownFieldsMap = u.readMessage(ButtonTapAction.Companion) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            1 -> responseRef.element = fieldValue as Response
                        }
                    }
                    return ButtonTapAction(responseRef.element, unknownFieldsMap)
                }

                override val descriptor: MessageDescriptor<ButtonTapAction> by lazy {
                    MessageDescriptor(
                        ButtonTapAction::class,
                        ButtonTapAction.Companion,
                        listOf(
                            FieldDescriptor(ButtonTapAction.Companion::descriptor, "response", 1, FieldDescriptor.Type.Message(Response.Companion), ButtonTapAction::response, false, "response"),
                        )
                    )
                }
            }
        }

        /**
         * ExitAction has no declared fields, so its only content is whatever unknown fields were
         * read.
         */
        data class ExitAction(
            override val unknownFields: Map<Int, UnknownField> = emptyMap(),
        ) : Message {
            override val descriptor: MessageDescriptor<ExitAction> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): ExitAction = MessageMerger.merge(this, other)

            companion object : Message.Companion<ExitAction> {
                val defaultInstance: ExitAction by lazy { ExitAction() }

                // Instead of a field-matching lambda, NoOpIntCallback.INSTANCE is passed, because
                // there are no declared fields to match.
                override fun unmarshal(u: MessageDecoder): ExitAction {
                    val unknownFieldsMap = u.readMessage(ExitAction.Companion, NoOpIntCallback.INSTANCE)
                    return ExitAction(unknownFieldsMap)
                }

                override val descriptor: MessageDescriptor<ExitAction> by lazy {
                    // An empty field list tells the library that this message declares no fields.
                    MessageDescriptor(ExitAction::class, ExitAction.Companion, emptyList())
                }
            }
        }

        companion object : Message.Companion<Actions> {
            val defaultInstance: Actions by lazy { Actions() }

            /**
             * The oneof is decoded into a single box, and each branch overwrites it with a new
             * variant wrapper.
             */
            override fun unmarshal(u: MessageDecoder): Actions {
                val actionRef = Ref.ObjectRef<Action<*>?>()
                actionRef.element = null
                // If both fields 1 and 2 occur, the one read last wins. For example, input with
                // field 1 followed by field 2 gives Action.Exit, and submit then returns null.
                val unknownFieldsMap = u.readMessage(Actions.Companion) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        // The decoded ButtonTapAction is wrapped in Action.Submit at once, so the
                        // box only ever holds a complete variant.
                        1 -> actionRef.element = Action.Submit(fieldValue as ButtonTapAction)
                        2 -> actionRef.element = Action.Exit(fieldValue as ExitAction)
                    }
                }
                return Actions(actionRef.element, unknownFieldsMap)
            }

            /**
             * The true flag marks both fields as oneof members, and the getters passed here read
             * them through the action property.
             */
            override val descriptor: MessageDescriptor<Actions> by lazy {
                MessageDescriptor(
                    Actions::class,
                    Actions.Companion,
                    listOf(
                        // both fields belong to the `action` oneof
                        FieldDescriptor(Actions.Companion::descriptor, "submit", 1, FieldDescriptor.Type.Message(ButtonTapAction.Companion), Actions::submit, true, "submit"),
                        FieldDescriptor(Actions.Companion::descriptor, "exit", 2, FieldDescriptor.Type.Message(ExitAction.Companion), Actions::exit, true, "exit"),
                    )
                )
            }
        }
    }

    /**
     * The companion serves as the entry point for decoding this message and for reading its shared
     * descriptor.
     */
    companion object : Message.Companion<GridSelectionPane> {
        val defaultInstance: GridSelectionPane by lazy { GridSelectionPane() }

        override fun unmarshal(u: MessageDecoder): GridSelectionPane {
            // As with ExitAction, nothing is matched here, so every field read from the input is
            // returned as an unknown field.
            val unknownFieldsMap = u.readMessage(GridSelectionPane.Companion, NoOpIntCallback.INSTANCE)
            return GridSelectionPane(unknownFieldsMap)
        }

        /**
         * The descriptor has an empty field list, which matches the data class: no declared fields
         * besides unknownFields.
         */
        override val descriptor: MessageDescriptor<GridSelectionPane> by lazy {
            MessageDescriptor(GridSelectionPane::class, GridSelectionPane.Companion, emptyList())
        }
    }
}
