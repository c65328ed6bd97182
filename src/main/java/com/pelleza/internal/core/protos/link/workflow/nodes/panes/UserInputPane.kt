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
 * Pane asking the user for text, one prompt at a time.
 */
data class UserInputPane(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<UserInputPane> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): UserInputPane = MessageMerger.merge(this, other)

    /**
     * The pane's content: the prompts, optional events and an optional button. Absent fields
     * decode to an empty list and nulls.
     */
    data class Rendering(
        val prompts: List<TextInput> = emptyList(),
        val events: Events? = null,
        val button: ButtonContent? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        override val descriptor: MessageDescriptor<Rendering> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Rendering = MessageMerger.merge(this, other)

        // onAppear may hold several events; onSubmitTap holds at most one.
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
                    // The builder stays null until field 1 first appears. Each occurrence appends
                    // its sequence, so entries split across the wire are all kept, in wire order.
                    var onAppear: ListWithSize.Builder<SDKEvent>? = null
                    var onSubmitTap: SDKEvent? = null
                    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            1 -> onAppear = (onAppear ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<SDKEvent> }
                            // A later occurrence replaces the earlier event; the two are not
                            // merged.
                            2 -> onSubmitTap = fieldValue as SDKEvent
                        }
                    }
                    // fixed receives null when field 1 never appeared. Because the constructor
                    // takes a non-null list, the result is still a list.
                    return Events(ListWithSize.Builder.fixed(onAppear), onSubmitTap, unknownFields)
                }
            }
        }

        companion object : Message.Companion<Rendering> {
            val defaultInstance: Rendering by lazy { Rendering() }

            /**
             * Built on first use, so the TextInput, Events and ButtonContent companions it names
             * need not be ready when this companion loads.
             */
            override val descriptor: MessageDescriptor<Rendering> by lazy {
                MessageDescriptor(Rendering::class, this, listOf(
                    FieldDescriptor(this::descriptor, "prompts", 1, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(TextInput.Companion)), Rendering::prompts, false, "prompts"),
                    FieldDescriptor(this::descriptor, "events", 2, FieldDescriptor.Type.Message(Events.Companion), Rendering::events, false, "events"),
                    FieldDescriptor(this::descriptor, "button", 3, FieldDescriptor.Type.Message(ButtonContent.Companion), Rendering::button, false, "button")
                ))
            }

            override fun unmarshal(u: MessageDecoder): Rendering {
                var prompts: ListWithSize.Builder<TextInput>? = null
                var events: Events? = null
                var button: ButtonContent? = null
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        // Prompts append in wire order. For example, three prompt entries give a
                        // list of three in that same order.
                        1 -> prompts = (prompts ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<TextInput> }
                        2 -> events = fieldValue as Events
                        3 -> button = fieldValue as ButtonContent
                    }
                }
                // Any field number besides 1 to 3 is kept in unknownFields.
                return Rendering(ListWithSize.Builder.fixed(prompts), events, button, unknownFields)
            }
        }
    }

    /**
     * The user's reply to this pane: a submit with responses or an exit, never both.
     */
    data class Actions(
        val action: Action<*>? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        override val descriptor: MessageDescriptor<Actions> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Actions = MessageMerger.merge(this, other)

        /**
         * Null unless action holds that case, so at most one of submit and exit is non-null.
         */
        val submit: SubmitAction? get() = (action as? Action.Submit)?.value
        val exit: ExitAction? get() = (action as? Action.Exit)?.value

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
             * Holds only free text. An absent field decodes to "".
             */
            data class Response(
                val responseMessage: String = "",
                override val unknownFields: Map<Int, UnknownField> = emptyMap()
            ) : Message {
                override val descriptor: MessageDescriptor<Response> get() = Companion.descriptor
                override val protoSize: Int by lazy { super.protoSize }

                override operator fun plus(other: Message?): Response = MessageMerger.merge(this, other)

                companion object : Message.Companion<Response> {
                    val defaultInstance: Response by lazy { Response() }

                    override val descriptor: MessageDescriptor<Response> by lazy {
                        MessageDescriptor(Response::class, this, listOf(
                            FieldDescriptor(this::descriptor, "response_message", 1, FieldDescriptor.Type.Primitive.String(), Response::responseMessage, false, "responseMessage")
                        ))
                    }

                    // A missing field 1 leaves responseMessage empty, which cannot be told apart
                    // from an empty string sent on the wire.
                    override fun unmarshal(u: MessageDecoder): Response {
                        var responseMessage: String = ""
                        val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                            when (fieldNumber) {
                                1 -> responseMessage = fieldValue as String
                            }
                        }
                        return Response(responseMessage, unknownFields)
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
                            // Each occurrence appends, so responses keep their wire order.
                            1 -> responses = (responses ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<Response> }
                        }
                    }
                    return SubmitAction(ListWithSize.Builder.fixed(responses), unknownFields)
                }
            }
        }

        /**
         * Carries no fields; choosing exit is expressed by the oneof case itself.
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

                // None of its fields are declared, so every field read is kept as unknown.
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
             * action stays null when neither case appears. If both appear, the later one on the
             * wire wins.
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

    companion object : Message.Companion<UserInputPane> {
        val defaultInstance: UserInputPane by lazy { UserInputPane() }

        /**
         * The pane message itself declares no fields; everything it decodes is kept in
         * unknownFields.
         */
        override val descriptor: MessageDescriptor<UserInputPane> by lazy { MessageDescriptor(UserInputPane::class, this, emptyList()) }

        override fun unmarshal(u: MessageDecoder): UserInputPane = UserInputPane(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
