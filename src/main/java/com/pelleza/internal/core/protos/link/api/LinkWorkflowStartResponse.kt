/*
 * Models a workflow start reply as an immutable protobuf message for the pbandk runtime. It
 * carries a session id, an optional next pane, extra panes, a request id and an optional nested
 * Events group. Each companion's descriptor lists field names, numbers and types, which pbandk
 * uses for encoding and sizing. unmarshal rebuilds an instance from a MessageDecoder. Merging
 * through plus is handed to mergeStartResponse and mergeStartResponseEvents, and fields absent
 * from the descriptor are carried along in unknownFields.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKEvent
import com.pelleza.internal.mergeStartResponse
import com.pelleza.internal.mergeStartResponseEvents
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField

data class LinkWorkflowStartResponse(
  val workflowSessionId: String = "",
  val nextPane: PaneRendering? = null,
  val additionalPanes: List<PaneRendering> = listOf(),
  val requestId: String = "",
  val events: Events? = null,
  override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
  override val descriptor: MessageDescriptor<LinkWorkflowStartResponse> get() = Companion.descriptor

  /**
   * Computed by the pbandk default on first access, then reused for this instance instead of being
   * recomputed.
   */
  override val protoSize: Int by lazy { super.protoSize }

  override operator fun plus(other: Message?): LinkWorkflowStartResponse =
    mergeStartResponse(this, other)

  /**
   * Nested group holding the repeated on_appear SDKEvent entries, field number 1.
   */
  data class Events(
    val onAppear: List<SDKEvent> = listOf(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
  ) : Message {
    override val descriptor: MessageDescriptor<Events> get() = Companion.descriptor

    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): Events =
      mergeStartResponseEvents(this, other)

    companion object : Message.Companion<Events> {
      val defaultInstance: Events by lazy { Events() }

      override val descriptor: MessageDescriptor<Events> by lazy {
        MessageDescriptor(Events::class, this, listOf(
            FieldDescriptor(this::descriptor, "on_appear", 1, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(SDKEvent.Companion)), Events::onAppear, false, "onAppear")))

      }

      override fun unmarshal(u: MessageDecoder): Events {
        var onAppear: ListWithSize.Builder<SDKEvent>? = null
        // Collects decoded field values by field number
        val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
          when (fieldNumber) {
            // Each occurrence of field 1 delivers a Sequence that is appended to one builder, so
            // entries split across several wire chunks join in arrival order. The builder is
            // created only on the first occurrence.
            1 -> onAppear = (onAppear ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<SDKEvent> }
          }
        }
        // The builder is still null here when field 1 never appeared, and fixed turns whatever was
        // collected into the final list.
        return Events(onAppear=ListWithSize.Builder.fixed(onAppear), unknownFields=unknownFields)

      }

    }
  }

  companion object : Message.Companion<LinkWorkflowStartResponse> {
    val defaultInstance: LinkWorkflowStartResponse by lazy { LinkWorkflowStartResponse() }

    /**
     * These field numbers must match the when branches in unmarshal below, or decoded values would
     * land in the wrong property or in unknownFields.
     */
    override val descriptor: MessageDescriptor<LinkWorkflowStartResponse> by lazy {
      MessageDescriptor(LinkWorkflowStartResponse::class, this, listOf(
          FieldDescriptor(this::descriptor, "workflow_session_id", 1, FieldDescriptor.Type.Primitive.String(), LinkWorkflowStartResponse::workflowSessionId, false, "workflowSessionId"),
          FieldDescriptor(this::descriptor, "next_pane", 2, FieldDescriptor.Type.Message(PaneRendering.Companion), LinkWorkflowStartResponse::nextPane, false, "nextPane"),
          FieldDescriptor(this::descriptor, "additional_panes", 3, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(PaneRendering.Companion)), LinkWorkflowStartResponse::additionalPanes, false, "additionalPanes"),
          FieldDescriptor(this::descriptor, "request_id", 4, FieldDescriptor.Type.Primitive.String(), LinkWorkflowStartResponse::requestId, false, "requestId"),
          FieldDescriptor(this::descriptor, "events", 5, FieldDescriptor.Type.Message(Events.Companion), LinkWorkflowStartResponse::events, false, "events")))

    }

    override fun unmarshal(u: MessageDecoder): LinkWorkflowStartResponse {
      // Starting values equal the constructor defaults, so a field missing from the input decodes
      // to the same value defaultInstance holds.
      var workflowSessionId = ""
      var nextPane: PaneRendering? = null
      var additionalPanes: ListWithSize.Builder<PaneRendering>? = null
      var requestId = ""
      var events: Events? = null
      // Collects decoded field values by field number
      val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
        when (fieldNumber) {
          // A repeated occurrence simply overwrites the previous one, so values "a" then "b" for
          // field 1 leave "b".
          1 -> workflowSessionId = fieldValue as String
          // A later next_pane replaces the earlier one here rather than being merged into it.
          2 -> nextPane = fieldValue as PaneRendering
          // Like on_appear, every chunk of additional_panes is appended in order to one lazily
          // created builder.
          3 -> additionalPanes = (additionalPanes ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<PaneRendering> }
          4 -> requestId = fieldValue as String
          5 -> events = fieldValue as Events
        }
      }
      return LinkWorkflowStartResponse(workflowSessionId=workflowSessionId, nextPane=nextPane, additionalPanes=ListWithSize.Builder.fixed(additionalPanes), requestId=requestId, events=events, unknownFields=unknownFields)

    }

  }
}
