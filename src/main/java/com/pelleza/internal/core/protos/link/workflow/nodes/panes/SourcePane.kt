package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.ActionsActionReader
import com.pelleza.internal.MessageMerger
import com.pelleza.internal.RenderingFields
import com.pelleza.internal.SourcePaneFields
import com.pelleza.internal.StartActionFields
import k1.e
import k1.f
import k1.n
import k1.o
import kotlin.jvm.internal.Ref

/**
 * Message with no declared fields; everything decoded is kept in unknownFields so it survives a
 * round trip.
 */
data class SourcePane(
    override val unknownFields: Map<Int, o> = emptyMap()
) : e {
    /**
     * Lazy because the value class is immutable; the size is computed once on first use and then
     * reused.
     */
    override val protoSize: Int by lazy {
        e.b.a(this)
    }

    override val descriptor: f<SourcePane>
        get() = SourcePane.descriptor

    data class Rendering(
        override val unknownFields: Map<Int, o> = emptyMap()
    ) : e {
        override val protoSize: Int by lazy {
        e.b.a(this)
        }

        override val descriptor: f<Rendering>
            get() = Rendering.descriptor

        /**
         * Merging goes through the shared merger; a null other is passed on as is.
         */
        override fun plus(other: e?): Rendering {
            return MessageMerger.merge(this, other)
        }

        companion object : e.a<Rendering> {
            override val descriptor: f<Rendering> by lazy(RenderingDescriptorFactory)

            val defaultInstance: Rendering by lazy(RenderingDefaultFactory)

            /**
             * Only unknown fields are read, since this message declares none of its own.
             */
            override fun unmarshal(u: n): Rendering {
                val unknownFields = u.a(this, RenderingFields.INSTANCE)
                return Rendering(unknownFields)
            }
        }
    }

    data class Actions(
        val action: Actions.Action<*>? = null,
        override val unknownFields: Map<Int, o> = emptyMap()
    ) : e {
        /**
         * Null both when no action is set and when the action holds another case of the sealed
         * type.
         */
        val start: SourcePane.Actions.StartAction?
            get() = (action as? Actions.Action.Start)?.value

        /**
         * Oneof wrapper: each subclass carries one case's value, so at most one case can be set at
         * a time.
         */
        sealed class Action<V : Any>(
            value: V
        ) : e.d<V>(value) {
          class Start(start: SourcePane.Actions.StartAction) : SourcePane.Actions.Action<SourcePane.Actions.StartAction>(start)
        }

        override val protoSize: Int by lazy {
        e.b.a(this)
        }

        override val descriptor: f<Actions>
            get() = Actions.descriptor

        data class StartAction(
            override val unknownFields: Map<Int, o> = emptyMap()
        ) : e {
            override val protoSize: Int by lazy {
            e.b.a(this)
            }

            override val descriptor: f<StartAction>
                get() = StartAction.descriptor

            override fun plus(other: e?): StartAction {
                return MessageMerger.merge(this, other)
            }

            companion object : e.a<StartAction> {
                override val descriptor: f<StartAction> by lazy(StartActionDescriptorFactory)

                val defaultInstance: StartAction by lazy(StartActionDefaultFactory)

                override fun unmarshal(u: n): StartAction {
                    val unknownFields = u.a(this, StartActionFields.INSTANCE)
                    return StartAction(unknownFields)
                }
            }
        }

        override fun plus(other: e?): Actions {
            return MessageMerger.merge(this, other)
        }

        companion object : e.a<Actions> {
            override val descriptor: f<Actions> by lazy(ActionsDescriptorFactory)

            val defaultInstance: Actions by lazy(ActionsDefaultFactory)

            override fun unmarshal(u: n): Actions {
                // Holder that the field reader fills with the decoded oneof value
                val target = Ref.ObjectRef<Actions.Action<*>?>()
                // A missing action field leaves this null, so a decoded message without it has no
                // action rather than a default one.
                target.element = null
                // Any field the reader does not claim comes back as unknown and is kept, so
                // re-encoding does not drop it.
                val unknownFields = u.a(this, ActionsActionReader(target))
                return Actions(
                    action = target.element,
                    unknownFields = unknownFields
                )
            }
        }
    }

    override fun plus(other: e?): SourcePane {
        return MessageMerger.merge(this, other)
    }

    companion object : e.a<SourcePane> {
        override val descriptor: f<SourcePane> by lazy(SourcePaneDescriptorFactory)

        /**
         * Built on first access by the default factory, giving an instance with no unknown fields.
         */
        val defaultInstance: SourcePane by lazy(SourcePaneDefaultFactory)

        /**
         * Every field on the wire lands in unknownFields; an empty input gives the default
         * instance's value.
         */
        override fun unmarshal(u: n): SourcePane {
            val unknownFields = u.a(this, SourcePaneFields.INSTANCE)
            return SourcePane(unknownFields)
        }
    }
}
