package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.EventFieldsBuilder
import com.pelleza.internal.MessageMerger
import com.pelleza.internal.LegacyAnalyticsFieldsBuilder
import com.pelleza.internal.ActionOverrideFieldsBuilder
import com.pelleza.internal.BackFieldsBuilder
import com.pelleza.internal.ClientOpenDelayFieldsBuilder
import com.pelleza.internal.LinkWorkflowEventRequestFieldsBuilder
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsEvents
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsLogExperimentHit
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsOpenDetails
import k1.d
import k1.e
import k1.f
import k1.n
import k1.o
import kotlin.jvm.internal.Ref

/**
 * Request body carrying the workflow session id, the workflow events and legacy analytics
 * payloads. Empty lists and an empty id are the defaults, so a freshly built instance equals the
 * decoded form of an empty message.
 */
data class LinkWorkflowEventRequest(
    val legacyAnalytics: List<LegacyAnalytics> = emptyList(),
    val workflowSessionId: String = "",
    val events: List<Event> = emptyList(),
    override val unknownFields: Map<Int, o> = emptyMap(),
) : e {
    override val descriptor: f<LinkWorkflowEventRequest>
        get() = Companion.descriptor

    // Computed once by the message's default size calculation and cached.
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Merging is delegated to MessageMerger. The result is a new instance, and this one is left
     * unchanged because all properties are vals.
     */
    override operator fun plus(other: e?): LinkWorkflowEventRequest = MessageMerger.merge(this, other)

    data class ActionOverride(
        val currentPaneId: String = "",
        val localActionId: String = "",
        override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
        override val descriptor: f<ActionOverride>
            get() = Companion.descriptor

        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: e?): ActionOverride = MessageMerger.merge(this, other)

        companion object : e.a<ActionOverride> {
            val defaultInstance: ActionOverride by lazy(ActionOverrideDefaultFactory)

            override val descriptor: f<ActionOverride> by lazy(ActionOverrideDescriptorFactory)

            override fun unmarshal(u: n): ActionOverride {
                // The decoder callback stores each decoded field value into these holders.
                val currentPaneId = Ref.ObjectRef<String>()
                // Starts at the empty string so a field absent from the input decodes to the
                // proto3 default rather than null.
                currentPaneId.element = ""
                val localActionId = Ref.ObjectRef<String>()
                localActionId.element = ""
                // The decode call fills the holders through the builder and returns the fields
                // whose tags it did not recognise. These are kept so that re-encoding does not
                // drop them.
                val unknownFields = u.a(
                    ActionOverride,
                    ActionOverrideFieldsBuilder(
                        currentPaneId,
                        localActionId
                    )
                )
                // Built only after decoding finishes, because the holders are mutated during the
                // call above.
                return ActionOverride(
                    currentPaneId = currentPaneId.element,
                    localActionId = localActionId.element,
                    unknownFields = unknownFields
                )
            }
        }
    }

    data class Back(
        val currentPaneId: String = "",
        val previousPaneId: String = "",
        override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
        override val descriptor: f<Back>
            get() = Companion.descriptor

        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: e?): Back = MessageMerger.merge(this, other)

        companion object : e.a<Back> {
            val defaultInstance: Back by lazy(BackDefaultFactory)

            override val descriptor: f<Back> by lazy(BackDescriptorFactory)

            override fun unmarshal(u: n): Back {
                val currentPaneId = Ref.ObjectRef<String>()
                currentPaneId.element = ""
                val previousPaneId = Ref.ObjectRef<String>()
                previousPaneId.element = ""
                val unknownFields = u.a(
                    Back,
                    BackFieldsBuilder(
                        currentPaneId,
                        previousPaneId
                    )
                )
                return Back(
                    currentPaneId = currentPaneId.element,
                    previousPaneId = previousPaneId.element,
                    unknownFields = unknownFields
                )
            }
        }
    }

    /**
     * delayMs is a String, not a number, so callers must format and parse it themselves; an empty
     * string means unset.
     */
    data class ClientOpenDelay(
        val delayMs: String = "",
        override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
        override val descriptor: f<ClientOpenDelay>
            get() = Companion.descriptor

        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: e?): ClientOpenDelay = MessageMerger.merge(this, other)

        companion object : e.a<ClientOpenDelay> {
            val defaultInstance: ClientOpenDelay by lazy(ClientOpenDelayDefaultFactory)

            override val descriptor: f<ClientOpenDelay> by lazy(ClientOpenDelayDescriptorFactory)

            override fun unmarshal(u: n): ClientOpenDelay {
                val delayMs = Ref.ObjectRef<String>()
                delayMs.element = ""
                val unknownFields = u.a(
                    ClientOpenDelay,
                    ClientOpenDelayFieldsBuilder(
                        delayMs
                    )
                )
                return ClientOpenDelay(
                    delayMs = delayMs.element,
                    unknownFields = unknownFields
                )
            }
        }
    }

    data class Event(
        val workflowSessionId: String = "",
        val data: Data<*>? = null,
        override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
        override val descriptor: f<Event>
            get() = Companion.descriptor

        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: e?): Event = MessageMerger.merge(this, other)

        /**
         * Returns null unless data currently holds this oneof case, so at most one of these three
         * accessors is non-null.
         */
        val actionOverride: ActionOverride?
            get() = (data as? Data.ActionOverride)?.value

        val back: Back?
            get() = (data as? Data.Back)?.value

        val clientOpenDelay: ClientOpenDelay?
            get() = (data as? Data.ClientOpenDelay)?.value

        companion object : e.a<Event> {
            val defaultInstance: Event by lazy(EventDefaultFactory)

            override val descriptor: f<Event> by lazy(EventDescriptorFactory)

            /**
             * Field order in the builder arguments differs from the constructor order, with data
             * first. Match arguments by name when editing.
             */
            override fun unmarshal(u: n): Event {
                val workflowSessionId = Ref.ObjectRef<String>()
                workflowSessionId.element = ""
                val data = Ref.ObjectRef<Data<*>?>()
                // Null means no oneof case was present. If several cases appear in the input, the
                // holder ends up with whichever one the decoder stored last.
                data.element = null
                val unknownFields = u.a(
                    Event,
                    EventFieldsBuilder(
                        data,
                        workflowSessionId
                    )
                )
                return Event(
                    workflowSessionId = workflowSessionId.element,
                    data = data.element,
                    unknownFields = unknownFields
                )
            }
        }

        // Only one of these payloads is set at a time.
        sealed class Data<V>(value: V) : e.d<V>(value) {
            class ActionOverride(actionOverride: LinkWorkflowEventRequest.ActionOverride) : Data<LinkWorkflowEventRequest.ActionOverride>(actionOverride)

            class Back(back: LinkWorkflowEventRequest.Back) : Data<LinkWorkflowEventRequest.Back>(back)

            class ClientOpenDelay(clientOpenDelay: LinkWorkflowEventRequest.ClientOpenDelay) : Data<LinkWorkflowEventRequest.ClientOpenDelay>(clientOpenDelay)
        }
    }

    data class LegacyAnalytics(
        val data: Data<*>? = null,
        override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
        override val descriptor: f<LegacyAnalytics>
            get() = Companion.descriptor

        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: e?): LegacyAnalytics = MessageMerger.merge(this, other)

        /**
         * These oneof views never throw; a mismatched case simply yields null.
         */
        val linkEvents: LinkAnalyticsEvents?
            get() = (data as? Data.LinkEvents)?.value

        val linkOpenDetails: LinkAnalyticsOpenDetails?
            get() = (data as? Data.LinkOpenDetails)?.value

        val logExperimentHit: LinkAnalyticsLogExperimentHit?
            get() = (data as? Data.LogExperimentHit)?.value

        companion object : e.a<LegacyAnalytics> {
            val defaultInstance: LegacyAnalytics by lazy(LegacyAnalyticsDefaultFactory)

            override val descriptor: f<LegacyAnalytics> by lazy(LegacyAnalyticsDescriptorFactory)

            override fun unmarshal(u: n): LegacyAnalytics {
                // Stays null when none of the three analytics cases is present in the input.
                val data = Ref.ObjectRef<Data<*>?>()
                data.element = null
                val unknownFields = u.a(
                    LegacyAnalytics,
                    LegacyAnalyticsFieldsBuilder(
                        data
                    )
                )
                return LegacyAnalytics(
                    data = data.element,
                    unknownFields = unknownFields
                )
            }
        }

        // Only one of these payloads is set at a time.
        sealed class Data<V>(value: V) : e.d<V>(value) {
            class LogExperimentHit(logExperimentHit: LinkAnalyticsLogExperimentHit) : Data<LinkAnalyticsLogExperimentHit>(logExperimentHit)

            class LinkEvents(linkEvents: LinkAnalyticsEvents) : Data<LinkAnalyticsEvents>(linkEvents)

            class LinkOpenDetails(linkOpenDetails: LinkAnalyticsOpenDetails) : Data<LinkAnalyticsOpenDetails>(linkOpenDetails)
        }
    }

    companion object Companion : e.a<LinkWorkflowEventRequest> {
        val defaultInstance: LinkWorkflowEventRequest by lazy(LinkWorkflowEventRequestDefaultFactory)

        override val descriptor: f<LinkWorkflowEventRequest> by lazy(LinkWorkflowEventRequestDescriptorFactory)

        override fun unmarshal(u: n): LinkWorkflowEventRequest {
            // Repeated fields are collected in list builders while decoding.
            val legacyAnalytics = Ref.ObjectRef<d.a<LegacyAnalytics>?>()
            legacyAnalytics.element = null
            val workflowSessionId = Ref.ObjectRef<String>()
            workflowSessionId.element = ""
            val events = Ref.ObjectRef<d.a<Event>?>()
            events.element = null
            val unknownFields = u.a(
                LinkWorkflowEventRequest,
                LinkWorkflowEventRequestFieldsBuilder(
                    legacyAnalytics,
                    workflowSessionId,
                    events
                )
            )
            // The list builders are converted to lists here, presumably mapping a null builder to
            // an empty list, so the public fields are never null.
            return LinkWorkflowEventRequest(
                legacyAnalytics = d.a.b.a(legacyAnalytics.element),
                workflowSessionId = workflowSessionId.element,
                events = d.a.b.a(events.element),
                unknownFields = unknownFields
            )
        }
    }
}
