/*
 * Defines the immutable pbandk message LinkWorkflowEventRequest and its nested messages: a session
 * id plus repeated Event and LegacyAnalytics entries. Each message has a default factory and a
 * descriptor factory, which its companion passes to lazy so the default instance and the
 * descriptor are each built once, on first access. Decoding goes through each companion's
 * unmarshal, which has the decoder call back once per field, stores the values in Ref holders and
 * then builds the data class in one step. Event and LegacyAnalytics keep their alternative
 * payloads in one data property typed by a sealed Data class, with getters that expose each
 * alternative as a nullable value.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsEvents
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsLogExperimentHit
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsOpenDetails
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

/**
 * Every property defaults to empty, so LinkWorkflowEventRequest() equals the defaultInstance.
 */
data class LinkWorkflowEventRequest(
    val legacyAnalytics: List<LegacyAnalytics> = emptyList(),
    val workflowSessionId: String = "",
    val events: List<Event> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    /**
     * Every instance returns the one descriptor cached in the companion rather than building its
     * own.
     */
    override val descriptor: MessageDescriptor<LinkWorkflowEventRequest>
        get() = Companion.descriptor

    // Computed once by the message's default size calculation and cached.
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Merging is delegated to MessageMerger, and the result is typed as this message so callers
     * can chain plus without casting.
     */
    override operator fun plus(other: Message?): LinkWorkflowEventRequest = MessageMerger.merge(this, other)

    /**
     * Nested message carrying two pane-related ids, used as the tag-1 payload of Event.data.
     */
    data class ActionOverride(
        val currentPaneId: String = "",
        val localActionId: String = "",
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        override val descriptor: MessageDescriptor<ActionOverride>
            get() = Companion.descriptor

        // Caching relies on every property being a val, so the computed size stays tied to the
        // values set at construction.
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): ActionOverride = MessageMerger.merge(this, other)

        companion object : Message.Companion<ActionOverride> {
            // The factory object is itself the initializer function, so lazy calls
            // ActionOverrideDefaultFactory() once, on first access.
            val defaultInstance: ActionOverride by lazy(ActionOverrideDefaultFactory)

            override val descriptor: MessageDescriptor<ActionOverride> by lazy(ActionOverrideDescriptorFactory)

            override fun unmarshal(u: MessageDecoder): ActionOverride {
                // The decoder callback stores each decoded field value into these holders.
                val currentPaneId = Ref.ObjectRef<String>()
                // Starting each holder at the empty string means a field absent from the input
                // decodes to the same value as the constructor default.
                currentPaneId.element = ""
                val localActionId = Ref.ObjectRef<String>()
                localActionId.element = ""
                // The result of readMessage becomes unknownFields, so tags the descriptor does not
                // declare are carried on the message rather than dropped.
                val unknownFields = u.readMessage(ActionOverride) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        // If tag 1 appears twice, the second assignment overwrites the first, so
                        // the last value in the input is kept.
                        1 -> currentPaneId.element = fieldValue as String
                        2 -> localActionId.element = fieldValue as String
                    }
                }
                // All fields are passed at once after decoding finishes, because the data class
                // has no setters.
                return ActionOverride(
                    currentPaneId = currentPaneId.element,
                    localActionId = localActionId.element,
                    unknownFields = unknownFields
                )
            }
        }
    }

    /**
     * Nested message with the current and previous pane ids, used as the tag-2 payload of
     * Event.data.
     */
    data class Back(
        val currentPaneId: String = "",
        val previousPaneId: String = "",
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        override val descriptor: MessageDescriptor<Back>
            get() = Companion.descriptor

        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Back = MessageMerger.merge(this, other)

        companion object : Message.Companion<Back> {
            val defaultInstance: Back by lazy(BackDefaultFactory)

            override val descriptor: MessageDescriptor<Back> by lazy(BackDescriptorFactory)

            // Follows the same holder pattern as ActionOverride.unmarshal: the callback writes
            // each decoded string into a Ref, and unset fields keep the empty-string default.
            override fun unmarshal(u: MessageDecoder): Back {
                val currentPaneId = Ref.ObjectRef<String>()
                currentPaneId.element = ""
                val previousPaneId = Ref.ObjectRef<String>()
                previousPaneId.element = ""
                val unknownFields = u.readMessage(Back) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> currentPaneId.element = fieldValue as String
                        2 -> previousPaneId.element = fieldValue as String
                    }
                }
                return Back(
                    currentPaneId = currentPaneId.element,
                    previousPaneId = previousPaneId.element,
                    unknownFields = unknownFields
                )
            }
        }
    }

    /**
     * Nested message with a single delay value held as a String, used as the tag-3 payload of
     * Event.data.
     */
    data class ClientOpenDelay(
        val delayMs: String = "",
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        override val descriptor: MessageDescriptor<ClientOpenDelay>
            get() = Companion.descriptor

        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): ClientOpenDelay = MessageMerger.merge(this, other)

        companion object : Message.Companion<ClientOpenDelay> {
            val defaultInstance: ClientOpenDelay by lazy(ClientOpenDelayDefaultFactory)

            override val descriptor: MessageDescriptor<ClientOpenDelay> by lazy(ClientOpenDelayDescriptorFactory)

            // A missing tag 1 leaves delayMs as the empty string, so an absent delay reads as an
            // empty string rather than as any number.
            override fun unmarshal(u: MessageDecoder): ClientOpenDelay {
                val delayMs = Ref.ObjectRef<String>()
                delayMs.element = ""
                val unknownFields = u.readMessage(ClientOpenDelay) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> delayMs.element = fieldValue as String
                    }
                }
                return ClientOpenDelay(
                    delayMs = delayMs.element,
                    unknownFields = unknownFields
                )
            }
        }
    }

    /**
     * One workflow event: a session id plus at most one payload in data, which is null when no
     * payload field was present.
     */
    data class Event(
        val workflowSessionId: String = "",
        val data: Data<*>? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        override val descriptor: MessageDescriptor<Event>
            get() = Companion.descriptor

        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): Event = MessageMerger.merge(this, other)

        /**
         * Each getter returns the payload only when data holds that subclass; for data =
         * Data.Back(b), actionOverride and clientOpenDelay are null and back is b.
         */
        val actionOverride: ActionOverride?
            get() = (data as? Data.ActionOverride)?.value

        val back: Back?
            get() = (data as? Data.Back)?.value

        val clientOpenDelay: ClientOpenDelay?
            get() = (data as? Data.ClientOpenDelay)?.value

        companion object : Message.Companion<Event> {
            val defaultInstance: Event by lazy(EventDefaultFactory)

            override val descriptor: MessageDescriptor<Event> by lazy(EventDescriptorFactory)

            /**
             * Unlike the string holders, data starts null, because an event may carry none of the
             * three payloads.
             */
            override fun unmarshal(u: MessageDecoder): Event {
                val workflowSessionId = Ref.ObjectRef<String>()
                workflowSessionId.element = ""
                val data = Ref.ObjectRef<Data<*>?>()
                data.element = null
                val unknownFields = u.readMessage(Event) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        // All three payload tags write the same holder, so if tag 1 and then tag 2
                        // appear in the input, data ends as Data.Back and the ActionOverride is
                        // discarded; the last payload read wins.
                        1 -> data.element = Data.ActionOverride(fieldValue as LinkWorkflowEventRequest.ActionOverride)
                        2 -> data.element = Data.Back(fieldValue as LinkWorkflowEventRequest.Back)
                        3 -> data.element = Data.ClientOpenDelay(fieldValue as LinkWorkflowEventRequest.ClientOpenDelay)
                        // Tag 4 is the event's own session id, kept apart from the request-level
                        // workflowSessionId on tag 2.
                        4 -> workflowSessionId.element = fieldValue as String
                    }
                }
                return Event(
                    workflowSessionId = workflowSessionId.element,
                    data = data.element,
                    unknownFields = unknownFields
                )
            }
        }

        // Only one of these payloads is set at a time.
        sealed class Data<V>(value: V) : Message.OneOf<V>(value) {
            /**
             * The getters above test for these exact subclasses, so adding a payload needs a new
             * subclass, a getter, a branch in unmarshal and a descriptor entry.
             */
            class ActionOverride(actionOverride: LinkWorkflowEventRequest.ActionOverride) : Data<LinkWorkflowEventRequest.ActionOverride>(actionOverride)

            class Back(back: LinkWorkflowEventRequest.Back) : Data<LinkWorkflowEventRequest.Back>(back)

            class ClientOpenDelay(clientOpenDelay: LinkWorkflowEventRequest.ClientOpenDelay) : Data<LinkWorkflowEventRequest.ClientOpenDelay>(clientOpenDelay)
        }
    }

    /**
     * Wrapper for one analytics payload from the analytical package, held in the sealed data
     * property; null data means no payload.
     */
    data class LegacyAnalytics(
        val data: Data<*>? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
        override val descriptor: MessageDescriptor<LegacyAnalytics>
            get() = Companion.descriptor

        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: Message?): LegacyAnalytics = MessageMerger.merge(this, other)

        /**
         * These getters work like Event's, returning null unless data holds the matching Data
         * subclass.
         */
        val linkEvents: LinkAnalyticsEvents?
            get() = (data as? Data.LinkEvents)?.value

        val linkOpenDetails: LinkAnalyticsOpenDetails?
            get() = (data as? Data.LinkOpenDetails)?.value

        val logExperimentHit: LinkAnalyticsLogExperimentHit?
            get() = (data as? Data.LogExperimentHit)?.value

        companion object : Message.Companion<LegacyAnalytics> {
            val defaultInstance: LegacyAnalytics by lazy(LegacyAnalyticsDefaultFactory)

            override val descriptor: MessageDescriptor<LegacyAnalytics> by lazy(LegacyAnalyticsDescriptorFactory)

            override fun unmarshal(u: MessageDecoder): LegacyAnalytics {
                val data = Ref.ObjectRef<Data<*>?>()
                data.element = null
                // Tag 1 maps to LogExperimentHit, tag 2 to LinkEvents and tag 3 to
                // LinkOpenDetails, matching the descriptor rather than the getter order above; as
                // in Event, a later payload tag overwrites an earlier one.
                val unknownFields = u.readMessage(LegacyAnalytics) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> data.element = Data.LogExperimentHit(fieldValue as LinkAnalyticsLogExperimentHit)
                        2 -> data.element = Data.LinkEvents(fieldValue as LinkAnalyticsEvents)
                        3 -> data.element = Data.LinkOpenDetails(fieldValue as LinkAnalyticsOpenDetails)
                    }
                }
                return LegacyAnalytics(
                    data = data.element,
                    unknownFields = unknownFields
                )
            }
        }

        // Only one of these payloads is set at a time.
        sealed class Data<V>(value: V) : Message.OneOf<V>(value) {
            class LogExperimentHit(logExperimentHit: LinkAnalyticsLogExperimentHit) : Data<LinkAnalyticsLogExperimentHit>(logExperimentHit)

            class LinkEvents(linkEvents: LinkAnalyticsEvents) : Data<LinkAnalyticsEvents>(linkEvents)

            class LinkOpenDetails(linkOpenDetails: LinkAnalyticsOpenDetails) : Data<LinkAnalyticsOpenDetails>(linkOpenDetails)
        }
    }

    /**
     * The companion is explicitly named Companion; the descriptor factory refers to it as
     * LinkWorkflowEventRequest.Companion::descriptor.
     */
    companion object Companion : Message.Companion<LinkWorkflowEventRequest> {
        val defaultInstance: LinkWorkflowEventRequest by lazy(LinkWorkflowEventRequestDefaultFactory)

        override val descriptor: MessageDescriptor<LinkWorkflowEventRequest> by lazy(LinkWorkflowEventRequestDescriptorFactory)

        override fun unmarshal(u: MessageDecoder): LinkWorkflowEventRequest {
            // Repeated fields are collected in list builders while decoding.
            val legacyAnalytics = Ref.ObjectRef<ListWithSize.Builder<LegacyAnalytics>?>()
            // The list builders start null and are created only when a tag 1 or tag 3 value
            // arrives, so a request with no entries never creates a builder.
            legacyAnalytics.element = null
            val workflowSessionId = Ref.ObjectRef<String>()
            workflowSessionId.element = ""
            val events = Ref.ObjectRef<ListWithSize.Builder<Event>?>()
            events.element = null
            val unknownFields = u.readMessage(LinkWorkflowEventRequest) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Each callback's sequence is appended to the same builder, so entries spread
                    // over several occurrences of tag 1 accumulate in input order; for example,
                    // two entries and then one give a list of three.
                    1 -> legacyAnalytics.element = (legacyAnalytics.element ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<LegacyAnalytics> }
                    2 -> workflowSessionId.element = fieldValue as String
                    3 -> events.element = (events.element ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<Event> }
                }
            }
            // ListWithSize.Builder.fixed takes the possibly null builder and turns it into the
            // final list; a builder that is still null means the tag never appeared, which yields
            // an empty list.
            return LinkWorkflowEventRequest(
                legacyAnalytics = ListWithSize.Builder.fixed(legacyAnalytics.element),
                workflowSessionId = workflowSessionId.element,
                events = ListWithSize.Builder.fixed(events.element),
                unknownFields = unknownFields
            )
        }
    }
}
