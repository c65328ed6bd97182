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
 * Pane with one or more selection lists, answered one at a time.
 */
data class UserSelectionPane(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<UserSelectionPane> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): UserSelectionPane = MessageMerger.merge(this, other)

    /**
     * Holds the selection lists and optional events. Absent fields decode to an empty list and a
     * null.
     */
    data class Rendering(
        val selections: List<Selection> = emptyList(),
        val events: Events? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        override val descriptor: MessageDescriptor<Rendering> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Rendering = MessageMerger.merge(this, other)

        // One selection list: an id, an optional title, its items and a behavior enum.
        data class Selection(
            val id: String = "",
            val title: LocalizedString? = null,
            val items: List<SelectionListItem> = emptyList(),
            val behavior: SelectionListBehavior = SelectionListBehavior.fromValue(0),
            override val unknownFields: Map<Int, UnknownField> = emptyMap()
        ) : Message {
            override val descriptor: MessageDescriptor<Selection> get() = Companion.descriptor
            // Cached on first read; safe to keep because the instance never changes.
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): Selection = MessageMerger.merge(this, other)

            companion object : Message.Companion<Selection> {
                val defaultInstance: Selection by lazy { Selection() }

                override val descriptor: MessageDescriptor<Selection> by lazy {
                    // Field 3 is repeated and field 4 is an enum. On decode a later field 4
                    // replaces an earlier one, and a later field 1 or 2 does the same.
                    MessageDescriptor(Selection::class, this, listOf(
                        FieldDescriptor(this::descriptor, "id", 1, FieldDescriptor.Type.Primitive.String(), Selection::id, false, "id"),
                        FieldDescriptor(this::descriptor, "title", 2, FieldDescriptor.Type.Message(LocalizedString.Companion), Selection::title, false, "title"),
                        FieldDescriptor(this::descriptor, "items", 3, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(SelectionListItem.Companion)), Selection::items, false, "items"),
                        FieldDescriptor(this::descriptor, "behavior", 4, FieldDescriptor.Type.Enum(SelectionListBehavior.Companion), Selection::behavior, false, "behavior")
                    ))
                }

                // behavior starts at fromValue(0), the same as the constructor default, so a
                // missing field 4 gives the same value as a Selection built with no arguments.
                override fun unmarshal(u: MessageDecoder): Selection {
                    var id: String = ""
                    var title: LocalizedString? = null
                    var items: ListWithSize.Builder<SelectionListItem>? = null
                    var behavior: SelectionListBehavior = SelectionListBehavior.fromValue(0)
                    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            1 -> id = fieldValue as String
                            2 -> title = fieldValue as LocalizedString
                            // Items append per occurrence in wire order. For example, two chunks
                            // of 2 and 3 items yield one list of 5.
                            3 -> items = (items ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<SelectionListItem> }
                            4 -> behavior = fieldValue as SelectionListBehavior
                        }
                    }
                    // fixed receives null when field 3 never appeared; since the parameter is a
                    // non-null List, items is still a list.
                    return Selection(id, title, ListWithSize.Builder.fixed(items), behavior, unknownFields)
                }
            }
        }

        // Same layout as the Events in UserInputPane, but a separate type, so the two cannot be
        // passed for each other.
        data class Events(
            val onAppear: List<SDKEvent> = emptyList(),
            val onSubmitTap: SDKEvent? = null,
            override val unknownFields: Map<Int, UnknownField> = emptyMap()
        ) : Message {
            override val descriptor: MessageDescriptor<Events> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): Events = MessageMerger.merge(this, other)

            companion object : Message.Companion<Events> {
                val defaultInstance: Events by lazy { Events() }

                override val descriptor: MessageDescriptor<Events> by lazy {
                    MessageDescriptor(Events::class, this, listOf(
                        FieldDescriptor(this::descriptor, "on_appear", 1, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(SDKEvent.Companion)), Events::onAppear, false, "onAppear"),
                        FieldDescriptor(this::descriptor, "on_submit_tap", 2, FieldDescriptor.Type.Message(SDKEvent.Companion), Events::onSubmitTap, false, "onSubmitTap")
                    ))
                }

                override fun unmarshal(u: MessageDecoder): Events {
                    var onAppear: ListWithSize.Builder<SDKEvent>? = null
                    var onSubmitTap: SDKEvent? = null
                    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            // Appends each on_appear occurrence; the list keeps wire order.
                            1 -> onAppear = (onAppear ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<SDKEvent> }
                            // A later on_submit_tap replaces the earlier one instead of merging.
                            2 -> onSubmitTap = fieldValue as SDKEvent
                        }
                    }
                    return Events(ListWithSize.Builder.fixed(onAppear), onSubmitTap, unknownFields)
                }
            }
        }

        companion object : Message.Companion<Rendering> {
            val defaultInstance: Rendering by lazy { Rendering() }

            override val descriptor: MessageDescriptor<Rendering> by lazy {
                // Built on first use, so the Selection and Events companions it names need not be
                // ready when this companion loads.
                MessageDescriptor(Rendering::class, this, listOf(
                    FieldDescriptor(this::descriptor, "selections", 1, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(Selection.Companion)), Rendering::selections, false, "selections"),
                    FieldDescriptor(this::descriptor, "events", 2, FieldDescriptor.Type.Message(Events.Companion), Rendering::events, false, "events")
                ))
            }

            override fun unmarshal(u: MessageDecoder): Rendering {
                var selections: ListWithSize.Builder<Selection>? = null
                var events: Events? = null
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        // Selections append in wire order. A message with two selections fields of
                        // one list each yields a list of two.
                        1 -> selections = (selections ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<Selection> }
                        2 -> events = fieldValue as Events
                    }
                }
                // Field numbers other than 1 and 2 are kept in unknownFields.
                return Rendering(ListWithSize.Builder.fixed(selections), events, unknownFields)
            }
        }
    }

    /**
     * The reply to this pane: either a submit carrying responses or an exit.
     */
    data class Actions(
        val action: Action<*>? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        override val descriptor: MessageDescriptor<Actions> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Actions = MessageMerger.merge(this, other)

        /**
         * Null unless action holds that case; at most one of these is non-null.
         */
        val submit: SubmitAction? get() = (action as? Action.Submit)?.value
        val exit: ExitAction? get() = (action as? Action.Exit)?.value

        /**
         * Oneof of the two replies. Holding one case excludes the other, matching fields 1 and 2
         * on the wire.
         */
        sealed class Action<V>(value: V) : Message.OneOf<V>(value) {
            class Submit(submit: SubmitAction) : Action<SubmitAction>(submit)
            class Exit(exit: ExitAction) : Action<ExitAction>(exit)
        }

        data class SubmitAction(
            val responses: List<Response> = emptyList(),
            override val unknownFields: Map<Int, UnknownField> = emptyMap()
        ) : Message {
            override val descriptor: MessageDescriptor<SubmitAction> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): SubmitAction = MessageMerger.merge(this, other)

            /**
             * One answer: an id and the chosen values as strings. An absent field 2 and an empty
             * list decode to the same value.
             */
            data class Response(
                val id: String = "",
                val selectionsData: List<String> = emptyList(),
                override val unknownFields: Map<Int, UnknownField> = emptyMap()
            ) : Message {
                override val descriptor: MessageDescriptor<Response> get() = Companion.descriptor
                override val protoSize: Int by lazy { super.protoSize }

                override operator fun plus(other: Message?): Response = MessageMerger.merge(this, other)

                companion object : Message.Companion<Response> {
                    val defaultInstance: Response by lazy { Response() }

                    override val descriptor: MessageDescriptor<Response> by lazy {
                        MessageDescriptor(Response::class, this, listOf(
                            FieldDescriptor(this::descriptor, "id", 1, FieldDescriptor.Type.Primitive.String(), Response::id, false, "id"),
                            FieldDescriptor(this::descriptor, "selections_data", 2, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Primitive.String()), Response::selectionsData, false, "selectionsData")
                        ))
                    }

                    override fun unmarshal(u: MessageDecoder): Response {
                        var id: String = ""
                        var selectionsData: ListWithSize.Builder<String>? = null
                        val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                            when (fieldNumber) {
                                1 -> id = fieldValue as String
                                // Values append in wire order. For example, entries "a" then "b"
                                // give ["a", "b"].
                                2 -> selectionsData = (selectionsData ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<String> }
                            }
                        }
                        // With no field 2 the builder is null, and fixed turns that into the
                        // non-null list the constructor needs.
                        return Response(id, ListWithSize.Builder.fixed(selectionsData), unknownFields)
                    }
                }
            }

            companion object : Message.Companion<SubmitAction> {
                val defaultInstance: SubmitAction by lazy { SubmitAction() }

                override val descriptor: MessageDescriptor<SubmitAction> by lazy {
                    MessageDescriptor(SubmitAction::class, this, listOf(
                        FieldDescriptor(this::descriptor, "responses", 1, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(Response.Companion)), SubmitAction::responses, false, "responses")
                    ))
                }

                override fun unmarshal(u: MessageDecoder): SubmitAction {
                    var responses: ListWithSize.Builder<Response>? = null
                    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            // Each occurrence of field 1 appends, so responses keep their wire
                            // order.
                            1 -> responses = (responses ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<Response> }
                        }
                    }
                    return SubmitAction(ListWithSize.Builder.fixed(responses), unknownFields)
                }
            }
        }

        /**
         * Carries no fields; the exit choice is carried by the oneof case alone.
         */
        data class ExitAction(
            override val unknownFields: Map<Int, UnknownField> = emptyMap()
        ) : Message {
            override val descriptor: MessageDescriptor<ExitAction> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): ExitAction = MessageMerger.merge(this, other)

            companion object : Message.Companion<ExitAction> {
                val defaultInstance: ExitAction by lazy { ExitAction() }

                override val descriptor: MessageDescriptor<ExitAction> by lazy { MessageDescriptor(ExitAction::class, this, emptyList()) }

                // With no declared fields, every field read ends up in unknownFields.
                override fun unmarshal(u: MessageDecoder): ExitAction = ExitAction(u.readMessage(this, NoOpIntCallback.INSTANCE))
            }
        }

        companion object : Message.Companion<Actions> {
            val defaultInstance: Actions by lazy { Actions() }

            override val descriptor: MessageDescriptor<Actions> by lazy {
                // The true flag marks submit and exit as members of the action oneof.
                MessageDescriptor(Actions::class, this, listOf(
                    FieldDescriptor(this::descriptor, "submit", 1, FieldDescriptor.Type.Message(SubmitAction.Companion), Actions::submit, true, "submit"),
                    FieldDescriptor(this::descriptor, "exit", 2, FieldDescriptor.Type.Message(ExitAction.Companion), Actions::exit, true, "exit")
                ))
            }

            /**
             * action stays null when neither field appears. If both appear, the one read last
             * wins; exit then submit leaves a Submit.
             */
            override fun unmarshal(u: MessageDecoder): Actions {
                var action: Action<*>? = null
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> action = Action.Submit(fieldValue as SubmitAction)
                        2 -> action = Action.Exit(fieldValue as ExitAction)
                    }
                }
                return Actions(action, unknownFields)
            }
        }
    }

    companion object : Message.Companion<UserSelectionPane> {
        val defaultInstance: UserSelectionPane by lazy { UserSelectionPane() }

        /**
         * The pane message declares no fields; whatever it decodes is kept in unknownFields.
         */
        override val descriptor: MessageDescriptor<UserSelectionPane> by lazy { MessageDescriptor(UserSelectionPane::class, this, emptyList()) }

        override fun unmarshal(u: MessageDecoder): UserSelectionPane = UserSelectionPane(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
