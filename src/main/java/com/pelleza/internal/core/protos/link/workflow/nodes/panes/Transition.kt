package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.DefaultFieldAccessor
import com.pelleza.internal.DefaultFieldSetter
import com.pelleza.internal.DefaultFieldsReader
import com.pelleza.internal.MessageMerger
import com.pelleza.internal.MessagesFieldAccessor
import com.pelleza.internal.MessagesFieldReader
import com.pelleza.internal.MessagesFieldSetter
import com.pelleza.internal.RisingTideFieldAccessor
import com.pelleza.internal.RisingTideFieldSetter
import com.pelleza.internal.StyleFieldReader
import k1.b
import k1.e
import k1.f
import k1.n
import k1.o
import kotlin.jvm.internal.Ref

/**
 * With style left null no branch of the oneof is set, which is also what defaultInstance holds.
 */
data class Transition(
    val style: Transition.Style<*>? = null,
    override val unknownFields: Map<Int, o> = mapOf()
) : e {
    /**
     * Computed once on first use, which relies on the data class being immutable after
     * construction.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: f<Transition> get() = Companion.descriptor

    /**
     * Each subclass carries one branch of the oneof, so a Transition holds at most one of Default
     * or RisingTide, never both.
     */
    sealed class Style<V>(value: V) : e.d<V>(value) {
        class Default(default: Transition.Default) : Transition.Style<Transition.Default>(default)
        class RisingTide(risingTide: Transition.RisingTide) : Transition.Style<Transition.RisingTide>(risingTide)
    }
    /**
     * Yields null whenever the set branch is RisingTide or nothing is set, so at most one of
     * default and risingTide is non-null.
     */
    val default: Transition.Default? get() = (style as? Transition.Style.Default)?.value
    val risingTide: Transition.RisingTide? get() = (style as? Transition.Style.RisingTide)?.value

    companion object : e.a<Transition> {
        val defaultInstance: Transition by lazy { Transition() }
        /**
         * Both fields are marked true as oneof members, field number 1 for default and 2 for
         * rising_tide, and the last argument gives the Kotlin property name.
         */
        override val descriptor: f<Transition> by lazy {
            f(
                Transition::class,
                Transition.Companion,
                listOf(
                    b<Transition, Transition.Default>(
                        DefaultFieldAccessor(Transition.Companion),
                        "default",
                        1,
                        b.a.c(Transition.Default.Companion),
                        DefaultFieldSetter.instance,
                        true,
                        "default"
                    ),
                    b<Transition, Transition.RisingTide>(
                        RisingTideFieldAccessor(Transition.Companion),
                        "rising_tide",
                        2,
                        b.a.c(Transition.RisingTide.Companion),
                        RisingTideFieldSetter.instance,
                        true,
                        "risingTide"
                    )
                )
            )
        }

        /**
         * Fields the descriptor does not list come back from the reader as unknownFields and are
         * kept on the result.
         */
        override fun unmarshal(u: n): Transition {
            val style = Ref.ObjectRef<Transition.Style<*>?>()
            // Stays null if neither oneof field appears in the input, giving a Transition with no
            // style.
            style.element = null
            // The reader stores the decoded oneof value in the ref while the fields are read
            val unknownFields = u.a(Transition.Companion, StyleFieldReader(style))
            return Transition(
                style.element,
                unknownFields
            )
        }
    }

    /**
     * Merging is delegated to MessageMerger, so the result is another Transition even when other
     * is null.
     */
    override operator fun plus(other: e?): Transition = MessageMerger.a(this, other)
    data class Default(override val unknownFields: Map<Int, o> = mapOf()) : e {
        override val protoSize: Int by lazy { super.protoSize }

        override val descriptor: f<Transition.Default> get() = Companion.descriptor

        companion object : e.a<Transition.Default> {
            val defaultInstance: Transition.Default by lazy { Transition.Default() }
            override val descriptor: f<Transition.Default> by lazy {
                // This message declares no fields, so every field found while reading ends up in
                // unknownFields.
                f(Transition.Default::class, Transition.Default.Companion, emptyList())
            }

            override fun unmarshal(u: n): Transition.Default {
                return Transition.Default(
                    u.a(Transition.Default.Companion, DefaultFieldsReader.instance)
                )
            }
        }

        override operator fun plus(other: e?): Transition.Default = MessageMerger.a(this, other)
    }
    data class RisingTide(val messages: List<LocalizedString> = listOf(), override val unknownFields: Map<Int, o> = mapOf()) : e {
        override val protoSize: Int by lazy { super.protoSize }

        override val descriptor: f<Transition.RisingTide> get() = Companion.descriptor

        companion object : e.a<Transition.RisingTide> {
            val defaultInstance: Transition.RisingTide by lazy { Transition.RisingTide() }
            override val descriptor: f<Transition.RisingTide> by lazy {
                f(
                    Transition.RisingTide::class,
                    Transition.RisingTide.Companion,
                    listOf(
                        b<Transition.RisingTide, List<LocalizedString>>(
                            MessagesFieldAccessor(Transition.RisingTide.Companion),
                            "messages",
                            1,
                            b.a.e(b.a.c(LocalizedString.Companion)),
                            MessagesFieldSetter.instance,
                            false,
                            "messages"
                        )
                    )
                )
            }

            override fun unmarshal(u: n): Transition.RisingTide {
                val messages = Ref.ObjectRef<k1.d.a<LocalizedString>?>()
                // A null builder stands for no messages having been read; the conversion below
                // turns the builder into the list passed to the constructor.
                messages.element = null
                // The reader collects the repeated messages into the builder held by the ref
                val unknownFields = u.a(Transition.RisingTide.Companion, MessagesFieldReader(messages))
                return Transition.RisingTide(
                    k1.d.a.b.a(messages.element),
                    unknownFields
                )
            }
        }

        override operator fun plus(other: e?): Transition.RisingTide = MessageMerger.a(this, other)
    }
}
