/*
 * Models SourcePane as immutable pbandk messages: the outer message, an empty Rendering, and
 * Actions with a oneof whose only case, Start, wraps an empty StartAction. Each companion builds
 * its descriptor and default instance lazily through a separate factory object. Each decodes by
 * passing itself to MessageDecoder.readMessage, so its descriptor is in place before any fields
 * are read. Only Actions declares a field, and the other messages keep only the unknownFields that
 * readMessage returns. Merging with plus is handed to MessageMerger.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.NoOpIntCallback
import com.pelleza.internal.MessageMerger
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

data class SourcePane(
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Computed on first access and then cached per instance, which works because every constructor
     * property is a val.
     */
    override val protoSize: Int by lazy {
        super.protoSize
    }

    override val descriptor: MessageDescriptor<SourcePane>
        get() = SourcePane.descriptor

    data class Rendering(
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        override val protoSize: Int by lazy {
        super.protoSize
        }

        override val descriptor: MessageDescriptor<Rendering>
            get() = Rendering.descriptor

        override fun plus(other: Message?): Rendering {
            return MessageMerger.merge(this, other)
        }

        companion object : Message.Companion<Rendering> {
            /**
             * Lazy, so the descriptor is built on first use rather than when the companion is
             * initialised.
             */
            override val descriptor: MessageDescriptor<Rendering> by lazy(RenderingDescriptorFactory)

            val defaultInstance: Rendering by lazy(RenderingDefaultFactory)

            override fun unmarshal(u: MessageDecoder): Rendering {
                val unknownFields = u.readMessage(this, NoOpIntCallback.INSTANCE)
                return Rendering(unknownFields)
            }
        }
    }

    /**
     * Holds at most one oneof case, and null means that no case was set.
     */
    data class Actions(
        val action: Actions.Action<*>? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message {
        /**
         * Returns the StartAction only when action is the Start case, and null otherwise.
         */
        val start: SourcePane.Actions.StartAction?
            get() = (action as? Actions.Action.Start)?.value

        /**
         * Sealed, so Start is the only possible case of this oneof.
         */
        sealed class Action<V : Any>(
            value: V
        ) : Message.OneOf<V>(value) {
          class Start(start: SourcePane.Actions.StartAction) : SourcePane.Actions.Action<SourcePane.Actions.StartAction>(start)
        }

        override val protoSize: Int by lazy {
        super.protoSize
        }

        override val descriptor: MessageDescriptor<Actions>
            get() = Actions.descriptor

        data class StartAction(
            override val unknownFields: Map<Int, UnknownField> = emptyMap()
        ) : Message {
            override val protoSize: Int by lazy {
            super.protoSize
            }

            override val descriptor: MessageDescriptor<StartAction>
                get() = StartAction.descriptor

            override fun plus(other: Message?): StartAction {
                return MessageMerger.merge(this, other)
            }

            companion object : Message.Companion<StartAction> {
                override val descriptor: MessageDescriptor<StartAction> by lazy(StartActionDescriptorFactory)

                val defaultInstance: StartAction by lazy(StartActionDefaultFactory)

                override fun unmarshal(u: MessageDecoder): StartAction {
                    val unknownFields = u.readMessage(this, NoOpIntCallback.INSTANCE)
                    return StartAction(unknownFields)
                }
            }
        }

        override fun plus(other: Message?): Actions {
            return MessageMerger.merge(this, other)
        }

        companion object : Message.Companion<Actions> {
            override val descriptor: MessageDescriptor<Actions> by lazy(ActionsDescriptorFactory)

            val defaultInstance: Actions by lazy(ActionsDefaultFactory)

            /**
             * Decodes field number 4 into the Start case. Any other field number falls through the
             * when without effect.
             */
            override fun unmarshal(u: MessageDecoder): Actions {
                // Holder that the field reader fills with the decoded oneof value
                val action = Ref.ObjectRef<Actions.Action<*>?>()
                action.element = null
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        // If field 4 occurs more than once, each read overwrites the holder, so
                        // the last StartAction wins.
                        4 -> action.element = Actions.Action.Start(fieldValue as SourcePane.Actions.StartAction)
                    }
                }
                // action stays null when field 4 never appeared. For example, empty input gives
                // Actions(null, unknownFields).
                return Actions(
                    action = action.element,
                    unknownFields = unknownFields
                )
            }
        }
    }

    override fun plus(other: Message?): SourcePane {
        return MessageMerger.merge(this, other)
    }

    companion object : Message.Companion<SourcePane> {
        override val descriptor: MessageDescriptor<SourcePane> by lazy(SourcePaneDescriptorFactory)

        val defaultInstance: SourcePane by lazy(SourcePaneDefaultFactory)

        /**
         * Reads the whole message without handling any fields and wraps only the returned unknown
         * fields.
         */
        override fun unmarshal(u: MessageDecoder): SourcePane {
            val unknownFields = u.readMessage(this, NoOpIntCallback.INSTANCE)
            return SourcePane(unknownFields)
        }
    }
}
