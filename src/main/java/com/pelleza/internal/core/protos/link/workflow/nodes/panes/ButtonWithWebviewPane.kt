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
 * Pane with a button that opens a web view.
 */
data class ButtonWithWebviewPane(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<ButtonWithWebviewPane> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): ButtonWithWebviewPane = MessageMerger.merge(this, other)

    /**
     * Only events are rendered here. Null means none were sent.
     */
    data class Rendering(
        val events: Events? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        override val descriptor: MessageDescriptor<Rendering> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Rendering = MessageMerger.merge(this, other)

        // onAppear may hold several events. The two tap events are single and stay null when
        // absent.
        data class Events(
            val onAppear: List<SDKEvent> = emptyList(),
            val onButtonTap: SDKEvent? = null,
            val onSecondaryButtonTap: SDKEvent? = null,
            override val unknownFields: Map<Int, UnknownField> = emptyMap()
        ) : Message {
            override val descriptor: MessageDescriptor<Events> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): Events = MessageMerger.merge(this, other)

            companion object : Message.Companion<Events> {
                val defaultInstance: Events by lazy { Events() }

                override val descriptor: MessageDescriptor<Events> by lazy {
                    // onAppear (1) is repeated. Numbers 1 to 3 must match the branches in
                    // unmarshal.
                    MessageDescriptor(Events::class, this, listOf(
                        FieldDescriptor(this::descriptor, "on_appear", 1, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(SDKEvent.Companion)), Events::onAppear, false, "onAppear"),
                        FieldDescriptor(this::descriptor, "on_button_tap", 2, FieldDescriptor.Type.Message(SDKEvent.Companion), Events::onButtonTap, false, "onButtonTap"),
                        FieldDescriptor(this::descriptor, "on_secondary_button_tap", 3, FieldDescriptor.Type.Message(SDKEvent.Companion), Events::onSecondaryButtonTap, false, "onSecondaryButtonTap")
                    ))
                }

                override fun unmarshal(u: MessageDecoder): Events {
                    // Null until the first onAppear field arrives.
                    var onAppear: ListWithSize.Builder<SDKEvent>? = null
                    var onButtonTap: SDKEvent? = null
                    var onSecondaryButtonTap: SDKEvent? = null
                    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            // Appended chunk by chunk in wire order. For example, chunks of 2
                            // events and 1 event give 3 events.
                            1 -> onAppear = (onAppear ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<SDKEvent> }
                            2 -> onButtonTap = fieldValue as SDKEvent
                            3 -> onSecondaryButtonTap = fieldValue as SDKEvent
                        }
                    }
                    // A null builder becomes an empty list, so onAppear is never null.
                    return Events(ListWithSize.Builder.fixed(onAppear), onButtonTap, onSecondaryButtonTap, unknownFields)
                }
            }
        }

        companion object : Message.Companion<Rendering> {
            val defaultInstance: Rendering by lazy { Rendering() }

            override val descriptor: MessageDescriptor<Rendering> by lazy {
                MessageDescriptor(Rendering::class, this, listOf(
                    FieldDescriptor(this::descriptor, "events", 1, FieldDescriptor.Type.Message(Events.Companion), Rendering::events, false, "events")
                ))
            }

            override fun unmarshal(u: MessageDecoder): Rendering {
                var events: Events? = null
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> events = fieldValue as Events
                    }
                }
                return Rendering(events, unknownFields)
            }
        }
    }

    /**
     * Holds at most one action, chosen from the oneof below.
     */
    data class Actions(
        val action: Action<*>? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        override val descriptor: MessageDescriptor<Actions> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Actions = MessageMerger.merge(this, other)

        /**
         * Each getter returns null unless action is that case, so at most one of the three is
         * non-null.
         */
        val buttonTap: ButtonTapAction? get() = (action as? Action.ButtonTap)?.value
        val secondaryButtonTap: SecondaryButtonTapAction? get() = (action as? Action.SecondaryButtonTap)?.value
        val exit: ExitAction? get() = (action as? Action.Exit)?.value

        /**
         * The oneof cases. The wrapped message is the whole payload of each case.
         */
        sealed class Action<V>(value: V) : Message.OneOf<V>(value) {
            class ButtonTap(buttonTap: ButtonTapAction) : Action<ButtonTapAction>(buttonTap)
            class SecondaryButtonTap(action: SecondaryButtonTapAction) : Action<SecondaryButtonTapAction>(action)
            class Exit(exit: ExitAction) : Action<ExitAction>(exit)
        }

        /**
         * Has no fields. Which case is set is the only information sent.
         */
        data class ButtonTapAction(
            override val unknownFields: Map<Int, UnknownField> = emptyMap()
        ) : Message {
            override val descriptor: MessageDescriptor<ButtonTapAction> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): ButtonTapAction = MessageMerger.merge(this, other)

            companion object : Message.Companion<ButtonTapAction> {
                val defaultInstance: ButtonTapAction by lazy { ButtonTapAction() }

                override val descriptor: MessageDescriptor<ButtonTapAction> by lazy { MessageDescriptor(ButtonTapAction::class, this, emptyList()) }

                override fun unmarshal(u: MessageDecoder): ButtonTapAction = ButtonTapAction(u.readMessage(this, NoOpIntCallback.INSTANCE))
            }
        }

        /**
         * Has no fields. Selecting this case is the entire signal.
         */
        data class SecondaryButtonTapAction(
            override val unknownFields: Map<Int, UnknownField> = emptyMap()
        ) : Message {
            override val descriptor: MessageDescriptor<SecondaryButtonTapAction> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: Message?): SecondaryButtonTapAction = MessageMerger.merge(this, other)

            companion object : Message.Companion<SecondaryButtonTapAction> {
                val defaultInstance: SecondaryButtonTapAction by lazy { SecondaryButtonTapAction() }

                override val descriptor: MessageDescriptor<SecondaryButtonTapAction> by lazy { MessageDescriptor(SecondaryButtonTapAction::class, this, emptyList()) }

                override fun unmarshal(u: MessageDecoder): SecondaryButtonTapAction = SecondaryButtonTapAction(u.readMessage(this, NoOpIntCallback.INSTANCE))
            }
        }

        /**
         * Has no fields. Selecting this case is the entire signal.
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

                override fun unmarshal(u: MessageDecoder): ExitAction = ExitAction(u.readMessage(this, NoOpIntCallback.INSTANCE))
            }
        }

        companion object : Message.Companion<Actions> {
            val defaultInstance: Actions by lazy { Actions() }

            override val descriptor: MessageDescriptor<Actions> by lazy {
                // true marks the three fields as members of one oneof. Only the set case has a
                // non-null getter.
                MessageDescriptor(Actions::class, this, listOf(
                    FieldDescriptor(this::descriptor, "button_tap", 1, FieldDescriptor.Type.Message(ButtonTapAction.Companion), Actions::buttonTap, true, "buttonTap"),
                    FieldDescriptor(this::descriptor, "secondary_button_tap", 2, FieldDescriptor.Type.Message(SecondaryButtonTapAction.Companion), Actions::secondaryButtonTap, true, "secondaryButtonTap"),
                    FieldDescriptor(this::descriptor, "exit", 3, FieldDescriptor.Type.Message(ExitAction.Companion), Actions::exit, true, "exit")
                ))
            }

            /**
             * If several cases arrive, the last one read replaces the earlier ones.
             */
            override fun unmarshal(u: MessageDecoder): Actions {
                var action: Action<*>? = null
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> action = Action.ButtonTap(fieldValue as ButtonTapAction)
                        2 -> action = Action.SecondaryButtonTap(fieldValue as SecondaryButtonTapAction)
                        3 -> action = Action.Exit(fieldValue as ExitAction)
                    }
                }
                // If no recognized case arrives, action stays null.
                return Actions(action, unknownFields)
            }
        }
    }

    companion object : Message.Companion<ButtonWithWebviewPane> {
        val defaultInstance: ButtonWithWebviewPane by lazy { ButtonWithWebviewPane() }

        override val descriptor: MessageDescriptor<ButtonWithWebviewPane> by lazy { MessageDescriptor(ButtonWithWebviewPane::class, this, emptyList()) }

        /**
         * The outer pane declares no fields, so decoded data goes only to unknownFields.
         */
        override fun unmarshal(u: MessageDecoder): ButtonWithWebviewPane = ButtonWithWebviewPane(u.readMessage(this, NoOpIntCallback.INSTANCE))
    }
}
