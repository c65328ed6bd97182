/*
 * Models the text-input validation messages for pbandk. TextInputValidation holds a list of Rule,
 * and each Rule holds an optional LocalizedString error and at most one check, chosen among
 * Length, Value, Regex and Equality through the Validation oneof. Each companion's unmarshal
 * drives MessageDecoder.readMessage, collects the field callbacks in mutable boxes, and builds an
 * immutable instance only after reading ends. Descriptors and default instances come lazily from
 * the separate factory objects, merging is handed to MessageMerger, and encoded size is cached per
 * instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import kotlin.jvm.internal.Ref
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * TextInputValidation encapsulates the validation rules of a text input field.
 */
public data class TextInputValidation(
    public val rules: List<Rule> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    /**
     * Forwards to the companion's lazily built descriptor, so every instance returns that same
     * descriptor object.
     */
    public override val descriptor: MessageDescriptor<TextInputValidation>
        get() = TextInputValidation.descriptor

    /**
     * Uses pbandk's default size computation, worked out on first access and then reused by this
     * instance.
     */
    override val protoSize: Int by lazy {
        super.protoSize
    }

    /**
     * Merging is handed entirely to MessageMerger.merge; how the rules lists combine, and what a
     * null other yields, is decided there.
     */
    public override operator fun plus(other: Message?): TextInputValidation =
        MessageMerger.merge(this, other)

    public companion object Companion : Message.Companion<TextInputValidation> {
        // lazy takes the factory object as its initializer, so the descriptor is built once, on
        // first access, under lazy's default synchronized mode; its FieldDescriptors point back
        // here through Companion::descriptor.
        public override val descriptor: MessageDescriptor<TextInputValidation> by
                lazy(TextInputValidationDescriptorFactory.instance)

        public val defaultInstance: TextInputValidation by
                lazy(TextInputValidationDefaultFactory.instance)

        // readMessage reports each field it knows through the callback and returns the rest as the
        // unknown-field map, which is kept on the result.
        public override fun unmarshal(u: MessageDecoder): TextInputValidation {
            // The box stays null until the first rules field arrives; Ref boxes let the callback
            // write values that are still readable after readMessage returns.
            val rules = Ref.ObjectRef<ListWithSize.Builder<Rule>?>()
            rules.element = null
            val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Field 1 can be reported several times, each time as a Sequence. The builder
                    // is created on the first batch and later batches are appended; batches of 2
                    // and then 3 rules leave 5 in arrival order.
                    1 -> rules.element = (rules.element ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<Rule> }
                }
            }
            // fixed freezes the builder into the rules list; it receives null when no field 1 was
            // read.
            return TextInputValidation(ListWithSize.Builder.fixed(rules.element), unknownFields)
        }
    }

    /**
     * Because the four check types share the single validation property, a Rule can never carry
     * two checks at once.
     */
    public data class Rule(
        val displayError: LocalizedString? = null,
        val validation: Validation<*>? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        public override val descriptor: MessageDescriptor<Rule>
            get() = Rule.descriptor

        override val protoSize: Int by lazy {
            super.protoSize
        }

        /**
         * Typed view of the oneof, non-null only for the matching case. Rule(validation =
         * Validation.Regex(Regex(regex = "a+"))) gives that Regex from regex and null from
         * equality, length and value.
         */
        public val equality: Equality?
            get() {
                return (validation as? Validation.Equality)?.value
            }

        public val length: Length?
            get() {
                return (validation as? Validation.Length)?.value
            }

        public val regex: Regex?
            get() {
                return (validation as? Validation.Regex)?.value
            }

        /**
         * The descriptor reads fields 2 to 5 through these four getters, so a Rule with no
         * validation writes none of them.
         */
        public val value: Value?
            get() {
                return (validation as? Validation.Value)?.value
            }

        public override operator fun plus(other: Message?): Rule =
            MessageMerger.merge(this, other)

        // Oneof holding the check this rule applies.
        public sealed class Validation<V>(
            value: V,
        ) : Message.OneOf<V>(value) {
            // Each case spells out the full message name because, inside Validation, the simple
            // name Length would resolve to this Validation.Length case itself.
            public class Length(length: com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Length) : Validation<com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Length>(length)

            public class Value(value: com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Value) : Validation<com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Value>(value)

            public class Regex(regex: com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Regex) : Validation<com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Regex>(regex)

            public class Equality(equality: com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Equality) : Validation<com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Equality>(equality)
        }

        /**
         * Both bounds are plain int32 values defaulting to 0, so a zero bound and an absent one
         * decode the same way.
         */
        public data class Length(
            val minimum: Int = 0,
            val maximum: Int = 0,
            override val unknownFields: Map<Int, UnknownField> = emptyMap(),
        ) : Message {
            public override val descriptor: MessageDescriptor<Length>
                get() = Length.descriptor

            override val protoSize: Int by lazy {
                super.protoSize
            }

            public override operator fun plus(other: Message?): Length =
                MessageMerger.merge(this, other)

            public companion object Companion : Message.Companion<Length> {
                public override val descriptor: MessageDescriptor<Length> by
                        lazy(LengthDescriptorFactory.instance)

                public val defaultInstance: Length by
                        lazy(LengthDefaultFactory.instance)

                // Both bounds start at 0 and change only if their field appears; for a repeated
                // number, the last value read wins. Input holding only field 2 = 10 decodes to
                // Length(0, 10).
                public override fun unmarshal(u: MessageDecoder): Length {
                    val minimum = Ref.IntRef()
                    minimum.element = 0
                    val maximum = Ref.IntRef()
                    maximum.element = 0
                    val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            1 -> minimum.element = fieldValue as Int
                            2 -> maximum.element = fieldValue as Int
                        }
                    }
                    return Length(minimum.element, maximum.element, unknownFields)
                }
            }
        }

        /**
         * The bounds are nullable Longs carried as Int64Value wrappers, so null means the bound
         * was not sent, while 0 is a real bound.
         */
        public data class Value(
            val minimum: Long? = null,
            val maximum: Long? = null,
            override val unknownFields: Map<Int, UnknownField> = emptyMap(),
        ) : Message {
            public override val descriptor: MessageDescriptor<Value>
                get() = Value.descriptor

            override val protoSize: Int by lazy {
                super.protoSize
            }

            public override operator fun plus(other: Message?): Value =
                MessageMerger.merge(this, other)

            public companion object Companion : Message.Companion<Value> {
                public override val descriptor: MessageDescriptor<Value> by
                        lazy(ValueDescriptorFactory.instance)

                public val defaultInstance: Value by
                        lazy(ValueDefaultFactory.instance)

                // Both bounds start null, and the callback receives the unwrapped Long. Input
                // holding only field 1 = 5 decodes to Value(minimum = 5, maximum = null).
                public override fun unmarshal(u: MessageDecoder): Value {
                    val minimum = Ref.ObjectRef<Long?>()
                    minimum.element = null
                    val maximum = Ref.ObjectRef<Long?>()
                    maximum.element = null
                    val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            1 -> minimum.element = fieldValue as Long
                            2 -> maximum.element = fieldValue as Long
                        }
                    }
                    return Value(minimum.element, maximum.element, unknownFields)
                }
            }
        }

        /**
         * Inside Rule, this nested Regex shadows kotlin.text.Regex; its pattern defaults to the
         * empty string.
         */
        public data class Regex(
            val regex: String = "",
            override val unknownFields: Map<Int, UnknownField> = emptyMap(),
        ) : Message {
            public override val descriptor: MessageDescriptor<Regex>
                get() = Regex.descriptor

            override val protoSize: Int by lazy {
                super.protoSize
            }

            public override operator fun plus(other: Message?): Regex =
                MessageMerger.merge(this, other)

            public companion object Companion : Message.Companion<Regex> {
                public override val descriptor: MessageDescriptor<Regex> by
                        lazy(RegexDescriptorFactory.instance)

                public val defaultInstance: Regex by
                        lazy(RegexDefaultFactory.instance)

                // Works like Length.unmarshal: the pattern starts empty, and the last field 1 read
                // wins.
                public override fun unmarshal(u: MessageDecoder): Regex {
                    val regex = Ref.ObjectRef<String>()
                    regex.element = ""
                    val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            1 -> regex.element = fieldValue as String
                        }
                    }
                    return Regex(regex.element, unknownFields)
                }
            }
        }

        public data class Equality(
            val otherTextInputId: String = "",
            override val unknownFields: Map<Int, UnknownField> = emptyMap(),
        ) : Message {
            public override val descriptor: MessageDescriptor<Equality>
                get() = Equality.descriptor

            override val protoSize: Int by lazy {
                super.protoSize
            }

            public override operator fun plus(other: Message?): Equality =
                MessageMerger.merge(this, other)

            public companion object Companion : Message.Companion<Equality> {
                public override val descriptor: MessageDescriptor<Equality> by
                        lazy(EqualityDescriptorFactory.instance)

                public val defaultInstance: Equality by
                        lazy(EqualityDefaultFactory.instance)

                // The id starts empty, and each field 1 read overwrites it.
                public override fun unmarshal(u: MessageDecoder): Equality {
                    val otherTextInputId = Ref.ObjectRef<String>()
                    otherTextInputId.element = ""
                    val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            1 -> otherTextInputId.element = fieldValue as String
                        }
                    }
                    return Equality(otherTextInputId.element, unknownFields)
                }
            }
        }

        public companion object Companion : Message.Companion<Rule> {
            public override val descriptor: MessageDescriptor<Rule> by
                    lazy(RuleDescriptorFactory.instance)

            public val defaultInstance: Rule by lazy(RuleDefaultFactory.instance)

            /**
             * display_error fills its own box, while fields 2 to 5 all write the one validation
             * box, each wrapped in its Validation case.
             */
            public override fun unmarshal(u: MessageDecoder): Rule {
                val displayError = Ref.ObjectRef<LocalizedString?>()
                displayError.element = null
                val validation = Ref.ObjectRef<Validation<*>?>()
                validation.element = null
                val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> displayError.element = fieldValue as LocalizedString
                        // Every oneof field overwrites the same box, so the last one on the wire
                        // wins: field 2 followed by field 4 leaves Validation.Regex and drops the
                        // Length.
                        2 -> validation.element = Validation.Length(fieldValue as Length)
                        3 -> validation.element = Validation.Value(fieldValue as Value)
                        4 -> validation.element = Validation.Regex(fieldValue as Regex)
                        5 -> validation.element = Validation.Equality(fieldValue as Equality)
                    }
                }
                // A Rule with none of fields 2 to 5 keeps validation null, so all four typed
                // getters return null.
                return Rule(displayError.element, validation.element, unknownFields)
            }
        }
    }
}
