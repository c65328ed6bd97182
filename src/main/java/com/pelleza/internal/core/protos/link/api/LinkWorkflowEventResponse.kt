package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.LinkWorkflowEventResponseFieldSetter
import k1.e
import k1.f
import k1.n
import k1.o
import kotlin.jvm.internal.Ref

/**
 * Only requestId is a declared field; any other field read from the input is kept in
 * unknownFields.
 */
internal data class LinkWorkflowEventResponse(
    val requestId: String = "",
    override val unknownFields: Map<Int, o> = emptyMap()
) : e {
    override val descriptor: f<LinkWorkflowEventResponse> get() = Companion.descriptor

    /**
     * Evaluated lazily once and then reused; correct only because requestId and unknownFields
     * never change after construction.
     */
    override val protoSize: Int by lazy {
        e.b.a(this)
    }

    /**
     * Merges the contents of the message [other] into "this" message.
     *
     * See [com.pelleza.internal.MessageMerger.mergeLinkWorkflowEventResponse] for more info.
     */
    override operator fun plus(other: e?): LinkWorkflowEventResponse =
        com.pelleza.internal.MessageMerger.mergeLinkWorkflowEventResponse(this, other)

    companion object : e.a<LinkWorkflowEventResponse> {
        val defaultInstance: LinkWorkflowEventResponse by lazy(LinkWorkflowEventResponseDefaultInstanceProvider)

        override val descriptor: f<LinkWorkflowEventResponse> by lazy(LinkWorkflowEventResponseDescriptorProvider)

        override fun unmarshal(u: n): LinkWorkflowEventResponse {
            // The field setter writes the decoded request id into this holder.
            val requestId = Ref.ObjectRef<String>()
            // Preset to the empty string so a response without a request id decodes to "" rather
            // than an unset holder.
            requestId.element = ""
            val unknownFields = u.a(LinkWorkflowEventResponse.Companion, LinkWorkflowEventResponseFieldSetter(requestId))
            // The holder value is read only after u.a has returned, once decoding has finished.
            return LinkWorkflowEventResponse(requestId.element, unknownFields)
        }
    }
}
