/*
 * Models a protobuf message, using pbandk, that carries a oneof choice between two transition
 * styles, each of which is its own nested message. Each companion's descriptor maps field numbers
 * to properties: numbers 1 and 2 of Transition are the oneof cases, and number 1 of RisingTide is
 * a repeated LocalizedString. Decoding runs through each companion's unmarshal, which lets the
 * reader callback fill a Ref and then builds the immutable data class from it. The plus operator
 * hands merging to MessageMerger.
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
 * At most one style is set at a time, and null means that neither field 1 nor field 2 is present.
 */
data class Transition(
    val style: Transition.Style<*>? = null,
    override val unknownFields: Map<Int, UnknownField> = mapOf()
) : Message {
    /**
     * Computed once on first access, which holds because every field is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<Transition> get() = Companion.descriptor

    /**
     * Each subclass wraps one oneof case, so holding a single Style value keeps the two fields
     * mutually exclusive.
     */
    sealed class Style<V>(value: V) : Message.OneOf<V>(value) {
        class Default(default: Transition.Default) : Transition.Style<Transition.Default>(default)
        class RisingTide(risingTide: Transition.RisingTide) : Transition.Style<Transition.RisingTide>(risingTide)
    }
    /**
     * These accessors return the wrapped message only when style is that case and null otherwise;
     * the descriptor uses them as getters, so only the active case is encoded.
     */
    val default: Transition.Default? get() = (style as? Transition.Style.Default)?.value
    val risingTide: Transition.RisingTide? get() = (style as? Transition.Style.RisingTide)?.value

    companion object : Message.Companion<Transition> {
        val defaultInstance: Transition by lazy { Transition() }
        override val descriptor: MessageDescriptor<Transition> by lazy {
            // The true argument in each field descriptor marks the field as a oneof member, and
            // the final string is its JSON name.
            MessageDescriptor(
                Transition::class,
                Transition.Companion,
                listOf(
                    FieldDescriptor<Transition, Transition.Default?>(
                        Transition.Companion::descriptor,
                        "default",
                        1,
                        FieldDescriptor.Type.Message(Transition.Default.Companion),
                        Transition::default,
                        true,
                        "default"
                    ),
                    FieldDescriptor<Transition, Transition.RisingTide?>(
                        Transition.Companion::descriptor,
                        "rising_tide",
                        2,
                        FieldDescriptor.Type.Message(Transition.RisingTide.Companion),
                        Transition::risingTide,
                        true,
                        "risingTide"
                    )
                )
            )
        }

        override fun unmarshal(u: MessageDecoder): Transition {
            val style = Ref.ObjectRef<Transition.Style<*>?>()
            // The ref starts as null so that a message with neither field decodes to a Transition
            // with no style.
            style.element = null
            // The reader stores the decoded oneof value in the ref while the fields are read
            val unknownFields = u.readMessage(Transition.Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // A later case overwrites an earlier one, so reading field 1 and then field 2
                    // yields a RisingTide style; any other field number falls through and ends up
                    // in the returned unknownFields.
                    1 -> style.element = Transition.Style.Default(fieldValue as Transition.Default)
                    2 -> style.element = Transition.Style.RisingTide(fieldValue as Transition.RisingTide)
                }
            }
            return Transition(
                style.element,
                unknownFields
            )
        }
    }

    /**
     * Merging is not done here; the other message is passed to MessageMerger along with this one.
     */
    override operator fun plus(other: Message?): Transition = MessageMerger.merge(this, other)
    /**
     * Has no declared fields, so its content lies only in unknownFields.
     */
    data class Default(override val unknownFields: Map<Int, UnknownField> = mapOf()) : Message {
        override val protoSize: Int by lazy { super.protoSize }

        override val descriptor: MessageDescriptor<Transition.Default> get() = Companion.descriptor

        companion object : Message.Companion<Transition.Default> {
            val defaultInstance: Transition.Default by lazy { Transition.Default() }
            override val descriptor: MessageDescriptor<Transition.Default> by lazy {
                MessageDescriptor(Transition.Default::class, Transition.Default.Companion, emptyList())
            }

            /**
             * The callback ignores every field, so all fields that are read come back as unknown
             * fields.
             */
            override fun unmarshal(u: MessageDecoder): Transition.Default {
                return Transition.Default(
                    u.readMessage(Transition.Default.Companion, NoOpIntCallback.INSTANCE)
                )
            }
        }

        override operator fun plus(other: Message?): Transition.Default = MessageMerger.merge(this, other)
    }
    /**
     * messages defaults to an empty list when field 1 is absent.
     */
    data class RisingTide(val messages: List<LocalizedString> = listOf(), override val unknownFields: Map<Int, UnknownField> = mapOf()) : Message {
        override val protoSize: Int by lazy { super.protoSize }

        override val descriptor: MessageDescriptor<Transition.RisingTide> get() = Companion.descriptor

        companion object : Message.Companion<Transition.RisingTide> {
            val defaultInstance: Transition.RisingTide by lazy { Transition.RisingTide() }
            override val descriptor: MessageDescriptor<Transition.RisingTide> by lazy {
                MessageDescriptor(
                    Transition.RisingTide::class,
                    Transition.RisingTide.Companion,
                    listOf(
                        FieldDescriptor<Transition.RisingTide, List<LocalizedString>>(
                            Transition.RisingTide.Companion::descriptor,
                            "messages",
                            1,
                            FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(LocalizedString.Companion)),
                            Transition.RisingTide::messages,
                            false,
                            "messages"
                        )
                    )
                )
            }

            override fun unmarshal(u: MessageDecoder): Transition.RisingTide {
                val messages = Ref.ObjectRef<pbandk.ListWithSize.Builder<LocalizedString>?>()
                // The builder stays null until the first field 1 is read.
                messages.element = null
                // The reader collects the repeated messages into the builder held by the ref
                val unknownFields = u.readMessage(Transition.RisingTide.Companion) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        // Each occurrence appends its sequence to the same builder, so entries
                        // spread across several occurrences are concatenated in wire order; for
                        // example, two occurrences holding two messages and then one message give
                        // a three-element list.
                        1 -> messages.element = (messages.element ?: pbandk.ListWithSize.Builder()).apply { this += fieldValue as Sequence<LocalizedString> }
                    }
                }
                return Transition.RisingTide(
                    pbandk.ListWithSize.Builder.fixed(messages.element),
                    unknownFields
                )
            }
        }

        /**
         * As in the outer class, merging is handed to MessageMerger.
         */
        override operator fun plus(other: Message?): Transition.RisingTide = MessageMerger.merge(this, other)
    }
}
