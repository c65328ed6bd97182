package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKEvent
import com.pelleza.internal.mergeStartResponse
import com.pelleza.internal.mergeStartResponseEvents
import k1.b
import k1.d
import k1.e
import k1.f
import k1.n
import k1.o

/**
 * Message type whose property defaults match proto3 defaults, so a default-constructed instance is
 * the empty message; field numbers 1 to 5 are fixed by the descriptor below.
 */
data class LinkWorkflowStartResponse(
  val workflowSessionId: String = "",
  val nextPane: PaneRendering? = null,
  val additionalPanes: List<PaneRendering> = listOf(),
  val requestId: String = "",
  val events: Events? = null,
  override val unknownFields: Map<Int, o> = emptyMap()
) : e {
  override val descriptor: f<LinkWorkflowStartResponse> get() = Companion.descriptor

  /**
   * Size is computed once on first access; this is sound only because every property is an
   * immutable val.
   */
  override val protoSize: Int by lazy { super.protoSize }

  override operator fun plus(other: e?): LinkWorkflowStartResponse =
    mergeStartResponse(this, other)

  data class Events(
    val onAppear: List<SDKEvent> = listOf(),
    override val unknownFields: Map<Int, o> = emptyMap()
  ) : e {
    override val descriptor: f<Events> get() = Companion.descriptor

    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: e?): Events =
      mergeStartResponseEvents(this, other)

    companion object : e.a<Events> {
      val defaultInstance: Events by lazy { Events() }

      override val descriptor: f<Events> by lazy {
        f(Events::class, this, listOf(
            b(this::descriptor, "on_appear", 1, b.a.e(b.a.c(SDKEvent.Companion)), Events::onAppear, false, "onAppear")))

      }

      override fun unmarshal(u: n): Events {
        var onAppear: d.a<SDKEvent>? = null
        // Collects decoded field values by field number
        val unknownFields = u.a(Companion) { fieldNumber, fieldValue ->
          when (fieldNumber) {
            // Repeated field: occurrences accumulate into one builder, so onAppear events arriving
            // in separate records are all kept in wire order.
            1 -> onAppear = (onAppear ?: d.a()).apply { this += fieldValue as Sequence<SDKEvent> }
          }
        }
        return Events(onAppear=d.a.b.a(onAppear), unknownFields=unknownFields)

      }

    }
  }

  companion object : e.a<LinkWorkflowStartResponse> {
    /**
     * Shared empty instance, built lazily on first use.
     */
    val defaultInstance: LinkWorkflowStartResponse by lazy { LinkWorkflowStartResponse() }

    override val descriptor: f<LinkWorkflowStartResponse> by lazy {
      // Field numbers and wire names here must match the ones unmarshal switches on, or decoded
      // values land in the wrong property.
      f(LinkWorkflowStartResponse::class, this, listOf(
          b(this::descriptor, "workflow_session_id", 1, b.a.d.g(), LinkWorkflowStartResponse::workflowSessionId, false, "workflowSessionId"),
          b(this::descriptor, "next_pane", 2, b.a.c(PaneRendering.Companion), LinkWorkflowStartResponse::nextPane, false, "nextPane"),
          b(this::descriptor, "additional_panes", 3, b.a.e(b.a.c(PaneRendering.Companion)), LinkWorkflowStartResponse::additionalPanes, false, "additionalPanes"),
          b(this::descriptor, "request_id", 4, b.a.d.g(), LinkWorkflowStartResponse::requestId, false, "requestId"),
          b(this::descriptor, "events", 5, b.a.c(Events.Companion), LinkWorkflowStartResponse::events, false, "events")))

    }

    override fun unmarshal(u: n): LinkWorkflowStartResponse {
      var workflowSessionId = ""
      var nextPane: PaneRendering? = null
      var additionalPanes: d.a<PaneRendering>? = null
      var requestId = ""
      var events: Events? = null
      // Collects decoded field values by field number
      val unknownFields = u.a(Companion) { fieldNumber, fieldValue ->
        when (fieldNumber) {
          // A later occurrence of a singular field overwrites the earlier one, so the last value
          // read wins.
          1 -> workflowSessionId = fieldValue as String
          2 -> nextPane = fieldValue as PaneRendering
          // Repeated field: each occurrence appends to the same builder, so elements split across
          // several records on the wire keep their order instead of replacing earlier ones.
          3 -> additionalPanes = (additionalPanes ?: d.a()).apply { this += fieldValue as Sequence<PaneRendering> }
          4 -> requestId = fieldValue as String
          5 -> events = fieldValue as Events
        }
      }
      // Fields absent from the input keep their proto defaults: empty strings, null messages, and
      // an empty list when additionalPanes never appeared.
      return LinkWorkflowStartResponse(workflowSessionId=workflowSessionId, nextPane=nextPane, additionalPanes=d.a.b.a(additionalPanes), requestId=requestId, events=events, unknownFields=unknownFields)

    }

  }
}
