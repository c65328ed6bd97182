package com.pelleza.internal.core.protos.link.api

import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

/**
 * Only requestId is a declared field; any other field read from the input is kept in
 * unknownFields.
 */
internal data class LinkWorkflowEventResponse(
    val requestId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<LinkWorkflowEventResponse> get() = Companion.descriptor

    /**
     * Evaluated lazily once and then reused; correct only because requestId and unknownFields
     * never change after construction.
     */
    override val protoSize: Int by lazy {
        super.protoSize
    }

    /**
     * Merges the contents of the message [other] into "this" message.
     *
     * See [com.pelleza.internal.MessageMerger.mergeLinkWorkflowEventResponse] for more info.
     */
    override operator fun plus(other: Message?): LinkWorkflowEventResponse =
        com.pelleza.internal.MessageMerger.mergeLinkWorkflowEventResponse(this, other)

    companion object : Message.Companion<LinkWorkflowEventResponse> {
        val defaultInstance: LinkWorkflowEventResponse by lazy(LinkWorkflowEventResponseDefaultInstanceProvider)

        override val descriptor: MessageDescriptor<LinkWorkflowEventResponse> by lazy(LinkWorkflowEventResponseDescriptorProvider)

        override fun unmarshal(u: MessageDecoder): LinkWorkflowEventResponse {
            // The field setter writes the decoded request id into this holder.
            val requestId = Ref.ObjectRef<String>()
            // Preset to the empty string so a response without a request id decodes to "" rather
            // than an unset holder.
            requestId.element = ""
            val unknownFields = u.readMessage(LinkWorkflowEventResponse.Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> requestId.element = fieldValue as String
                }
            }
            // The holder is read only after u.readMessage has returned, once decoding has finished.
            return LinkWorkflowEventResponse(requestId.element, unknownFields)
        }
    }
}
