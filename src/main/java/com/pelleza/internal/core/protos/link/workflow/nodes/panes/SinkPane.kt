package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.core.protos.link.workflow.primitives.SDKResult
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField

/**
 * Protobuf message type with no declared fields: every field read from the wire is kept in
 * unknownFields, which alone decides equality, hashing, copying and the printed form.
 */
class SinkPane(
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    override val descriptor: MessageDescriptor<SinkPane>
        get() = Companion.descriptor

    /**
     * Computed on first access and reused afterwards; every constructor property is a val, so the
     * cached size matches the instance for its whole life.
     */
    override val protoSize by lazy { super.protoSize }

    /**
     * Merging is left entirely to MessageMerger; the other message may be null, and the result is
     * typed back to SinkPane.
     */
    override operator fun plus(other: Message?): SinkPane {
        return MessageMerger.merge(this, other)
    }

    operator fun component1(): Map<Int, UnknownField> = unknownFields

    /**
     * The only thing copy can change is the unknown-field map, so a copy with no arguments equals
     * the original.
     */
    fun copy(
        unknownFields: Map<Int, UnknownField> = this.unknownFields,
    ): SinkPane {
        return SinkPane(
            unknownFields = unknownFields,
        )
    }

    /**
     * The identity check is a shortcut; two distinct instances are equal exactly when their
     * unknown-field maps are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SinkPane) return false
        return unknownFields == other.unknownFields
    }

    /**
     * Uses the same single property as equals, so equal instances hash the same.
     */
    override fun hashCode(): Int {
        return unknownFields.hashCode()
    }

    override fun toString(): String {
        return "SinkPane(unknownFields=$unknownFields)"
    }

    /**
     * Holds the decoded contents of a pane: result is field 1, the three strings are fields 2 to
     * 4, events is field 5 and redirectUri is field 13. Absent string fields default to "", but
     * redirectUri stays null, so a missing value can be told apart from an empty one.
     */
    class Rendering(
        val result: SDKResult? = null,
        val publicToken: String = "",
        val errorJson: String = "",
        val metadataJson: String = "",
        val events: Events? = null,
        val redirectUri: String? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        override val descriptor: MessageDescriptor<Rendering>
            get() = Companion.descriptor

        /**
         * Computed once on first access and reused afterwards, as in the outer class.
         */
        override val protoSize by lazy { super.protoSize }

        override operator fun plus(other: Message?): Rendering {
            return MessageMerger.merge(this, other)
        }

        operator fun component1(): SDKResult? = result

        operator fun component2(): String = publicToken

        operator fun component3(): String = errorJson

        operator fun component4(): String = metadataJson

        operator fun component5(): Events? = events

        operator fun component6(): String? = redirectUri

        operator fun component7(): Map<Int, UnknownField> = unknownFields

        /**
         * Any argument left out keeps this instance's value, so copy(publicToken = "x") changes
         * only that one field.
         */
        fun copy(
            result: SDKResult? = this.result,
            publicToken: String = this.publicToken,
            errorJson: String = this.errorJson,
            metadataJson: String = this.metadataJson,
            events: Events? = this.events,
            redirectUri: String? = this.redirectUri,
            unknownFields: Map<Int, UnknownField> = this.unknownFields,
        ): Rendering {
            return Rendering(
                result = result,
                publicToken = publicToken,
                errorJson = errorJson,
                metadataJson = metadataJson,
                events = events,
                redirectUri = redirectUri,
                unknownFields = unknownFields,
            )
        }

        /**
         * Fields are compared in declaration order and the first mismatch returns false;
         * unknownFields is compared last and also counts toward equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rendering) return false
            if (result != other.result) return false
            if (publicToken != other.publicToken) return false
            if (errorJson != other.errorJson) return false
            if (metadataJson != other.metadataJson) return false
            if (events != other.events) return false
            if (redirectUri != other.redirectUri) return false
            return unknownFields == other.unknownFields
        }

        override fun hashCode(): Int {
            // A null result contributes 0. With every default value the hash stays 0 throughout,
            // because "".hashCode(), the null cases and an empty map's hash are all 0.
            var hash =
                result?.hashCode() ?: 0
            // Each step multiplies the running hash by 31 before adding the next field, so
            // swapping the values of errorJson and metadataJson normally gives a different hash.
            hash = 31 * hash + publicToken.hashCode()
            hash = 31 * hash + errorJson.hashCode()
            hash = 31 * hash + metadataJson.hashCode()
            hash = 31 * hash + (events?.hashCode() ?: 0)
            hash = 31 * hash + (redirectUri?.hashCode() ?: 0)
            hash = 31 * hash + unknownFields.hashCode()
            return hash
        }

        override fun toString(): String {
            return "Rendering(result=$result, publicToken=$publicToken, errorJson=$errorJson, " +
                    "metadataJson=$metadataJson, events=$events, redirectUri=$redirectUri, " +
                    "unknownFields=$unknownFields)"
        }

        /**
         * Wraps the repeated field 1, a list of SDKEvent messages that is empty by default.
         */
        class Events(
            val onAppear: List<SDKEvent> = emptyList(),
            override val unknownFields: Map<Int, UnknownField> = emptyMap(),
        ) : Message {
            override val descriptor: MessageDescriptor<Events>
                get() = Companion.descriptor

            override val protoSize by lazy { super.protoSize }

            override operator fun plus(other: Message?): Events {
                return MessageMerger.merge(this, other)
            }

            operator fun component1(): List<SDKEvent> = onAppear

            operator fun component2(): Map<Int, UnknownField> = unknownFields

            fun copy(
                onAppear: List<SDKEvent> = this.onAppear,
                unknownFields: Map<Int, UnknownField> = this.unknownFields,
            ): Events {
                return Events(
                    onAppear = onAppear,
                    unknownFields = unknownFields,
                )
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Events) return false
                if (onAppear != other.onAppear) return false
                return unknownFields == other.unknownFields
            }

            /**
             * Same 31-multiplier scheme as Rendering: for an empty list and an empty map the
             * result is 31 * 1 + 0 = 31, since an empty list hashes to 1.
             */
            override fun hashCode(): Int {
                var result = onAppear.hashCode()
                result = 31 * result + unknownFields.hashCode()
                return result
            }

            override fun toString(): String {
                return "Events(onAppear=$onAppear, unknownFields=$unknownFields)"
            }

            companion object : Message.Companion<Events> {
                /**
                 * Built lazily, and the same instance is returned on every later access.
                 */
                val defaultInstance: Events by lazy { Events() }

                @Suppress("UNCHECKED_CAST")
                override fun unmarshal(u: MessageDecoder): Events {
                    // Repeated values are gathered in a builder that is turned into the final list
                    var onAppear: pbandk.ListWithSize.Builder<SDKEvent>? = null
                    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                        when (fieldNumber) {
                            // The builder is created on the first field-1 value and reused for
                            // later ones, so entries that arrive in several chunks end up in one
                            // list in wire order; each value is cast to a Sequence of SDKEvent.
                            1 -> onAppear = (onAppear ?: pbandk.ListWithSize.Builder()).apply { this += fieldValue as Sequence<SDKEvent> }
                        }
                    }
                    return Events(pbandk.ListWithSize.Builder.fixed(onAppear), unknownFields)
                }

                /**
                 * Lists one field, number 1 named on_appear, whose type is a repeated SDKEvent
                 * message; the property getter is used to read the value back when encoding.
                 */
                override val descriptor: MessageDescriptor<Events> by lazy {
                    MessageDescriptor(
                        Events::class,
                        Events.Companion,
                        listOf(
                            FieldDescriptor(Events.Companion::descriptor, "on_appear", 1, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(SDKEvent.Companion)),
                                Events::onAppear, false, "onAppear"),
                        ),
                    )
                }
            }
        }

        companion object : Message.Companion<Rendering> {
            val defaultInstance: Rendering by lazy { Rendering() }

            /**
             * Each local starts at the constructor's default, so a field missing from the input
             * keeps that default in the result.
             */
            override fun unmarshal(u: MessageDecoder): Rendering {
                var result: SDKResult? = null
                var publicToken = ""
                var errorJson = ""
                var metadataJson = ""
                var events: Events? = null
                var redirectUri: String? = null

                // Known fields are captured by number; everything else ends up in the returned map
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        // Plain assignment means that if a field number appears more than once,
                        // the last value read replaces earlier ones, including the SDKResult
                        // message.
                        1 -> result = fieldValue as SDKResult
                        2 -> publicToken = fieldValue as String
                        3 -> errorJson = fieldValue as String
                        4 -> metadataJson = fieldValue as String
                        5 -> events = fieldValue as Events
                        // Field 13 is described in the descriptor as a StringValue wrapper
                        // message, while here the decoded value is taken as a plain String; it
                        // stays null when the field is absent.
                        13 -> redirectUri = fieldValue as String
                    }
                }

                // Arguments are positional, so their order has to follow the constructor's
                // parameter order, with unknownFields last.
                return Rendering(
                        result,
                        publicToken,
                        errorJson,
                        metadataJson,
                        events,
                        redirectUri,
                        unknownFields,
                )
            }

            /**
             * The field numbers here must agree with the cases in unmarshal: 1 to 5 and 13. A
             * number listed here but missing from the when would be read and then dropped, because
             * it is neither assigned nor kept as unknown.
             */
            override val descriptor: MessageDescriptor<Rendering> by lazy {
                MessageDescriptor(
                    Rendering::class,
                    Rendering.Companion,
                    listOf(
                        FieldDescriptor(Rendering.Companion::descriptor, "result", 1, FieldDescriptor.Type.Message(SDKResult.Companion),
                            Rendering::result, false, "result"),
                        FieldDescriptor(Rendering.Companion::descriptor, "public_token", 2, FieldDescriptor.Type.Primitive.String(),
                            Rendering::publicToken, false, "publicToken"),
                        FieldDescriptor(Rendering.Companion::descriptor, "error_json", 3, FieldDescriptor.Type.Primitive.String(),
                            Rendering::errorJson, false, "errorJson"),
                        FieldDescriptor(Rendering.Companion::descriptor, "metadata_json", 4, FieldDescriptor.Type.Primitive.String(),
                            Rendering::metadataJson, false, "metadataJson"),
                        FieldDescriptor(Rendering.Companion::descriptor, "events", 5, FieldDescriptor.Type.Message(Events.Companion),
                            Rendering::events, false, "events"),
                        FieldDescriptor(Rendering.Companion::descriptor, "redirect_uri", 13, FieldDescriptor.Type.Message(pbandk.wkt.StringValue.Companion),
                            Rendering::redirectUri, false, "redirectUri"),
                    ),
                )
            }
        }
    }

    /**
     * Like SinkPane, this declares no fields, so its whole content is the unknown-field map.
     */
    class Actions(
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        override val descriptor: MessageDescriptor<Actions>
            get() = Companion.descriptor

        /**
         * Cached on first access like the other message types in this file.
         */
        override val protoSize by lazy { super.protoSize }

        override operator fun plus(other: Message?): Actions {
            return MessageMerger.merge(this, other)
        }

        operator fun component1(): Map<Int, UnknownField> = unknownFields

        fun copy(
            unknownFields: Map<Int, UnknownField> = this.unknownFields,
        ): Actions {
            return Actions(
                unknownFields = unknownFields,
            )
        }

        /**
         * Equality and the hash below depend only on the unknown-field map.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Actions) return false
            return unknownFields == other.unknownFields
        }

        override fun hashCode(): Int {
            return unknownFields.hashCode()
        }

        override fun toString(): String {
            return "Actions(unknownFields=$unknownFields)"
        }

        companion object : Message.Companion<Actions> {
            val defaultInstance: Actions by lazy { Actions() }

            /**
             * The handler ignores every value, so unmarshal can return nothing but the
             * unknown-field map gathered by readMessage.
             */
            override fun unmarshal(u: MessageDecoder): Actions {
                // No known fields; everything read is kept as unknown
                val unknownFields = u.readMessage(this) { _, _ -> }
                return Actions(
                        unknownFields,
                )
            }

            /**
             * The empty field list is what makes every field number count as unknown when
             * decoding.
             */
            override val descriptor: MessageDescriptor<Actions> by lazy {
                MessageDescriptor(Actions::class, Actions.Companion, emptyList())
            }
        }
    }

    companion object : Message.Companion<SinkPane> {
        /**
         * Lazily built instance with an empty unknown-field map; it equals any SinkPane
         * constructed without arguments.
         */
        val defaultInstance: SinkPane by lazy { SinkPane() }

        /**
         * As with Actions, the empty handler means everything decoded ends up in the returned
         * unknown-field map.
         */
        override fun unmarshal(u: MessageDecoder): SinkPane {
            // No known fields; everything read is kept as unknown
            val unknownFields = u.readMessage(this) { _, _ -> }
            return SinkPane(
                    unknownFields,
            )
        }

        /**
         * The empty field list matches the empty handler in unmarshal; a field added here would
         * also need a case there, or its value would be dropped.
         */
        override val descriptor: MessageDescriptor<SinkPane> by lazy {
            MessageDescriptor(SinkPane::class, SinkPane.Companion, emptyList())
        }
    }
}
