package com.pelleza.internal.core.protos.link.api

/** Returns the default instance of [LinkWorkflowEventResponse] typed as [LinkWorkflowEventResponse]. */
internal object LinkWorkflowEventResponseDefaultInstanceProvider : () -> LinkWorkflowEventResponse {
  /**
   * A fresh instance with requestId empty and no unknown fields; shared through the lazy
   * defaultInstance.
   */
  override fun invoke(): LinkWorkflowEventResponse = LinkWorkflowEventResponse()
}
