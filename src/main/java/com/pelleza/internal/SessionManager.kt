package com.pelleza.internal

import android.net.Uri
import com.pelleza.internal.core.protos.link.api.LinkWorkflowStartRequest
import com.pelleza.internal.core.protos.link.api.LinkWorkflowStartResponse
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneOutput
import com.pelleza.internal.core.protos.link.workflow.primitives.ClientType
import com.pelleza.internal.core.protos.link.workflow.primitives.LinkTokenConfiguration
import com.pelleza.internal.core.protos.link.workflow.primitives.SDKMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import pbandk.Message
import pbandk.decodeFromByteArray
import pbandk.encodeToByteArray

/**
 * Keeps the Link workflow session: starts it for the host's link token, submits each pane's
 * output and hands every pane the backend returns to the navigator.
 */
class SessionManager(
    val workflowApi: WorkflowApi,
    private val dataStore: LinkDataStore,
    private val navigator: Navigator,
    private val errorHandler: ErrorHandler,
    private val preferenceStore: PreferenceStore,
) {
    /**
     * Must be set before start(), which sends it unchanged inside the link token configuration.
     */
    var linkToken: String = ""
    /**
     * Empty until the first successful response arrives. Each later success overwrites it with the
     * id the backend returns.
     */
    var workflowSessionId: String = ""
        private set
    /**
     * The Main dispatcher means dataStore, navigator and errorHandler are called on the main
     * thread. SupervisorJob keeps one failed post from cancelling the ones after it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun start() = post(
        "link/workflow/start",
        LinkWorkflowStartRequest(
            sdkMetadata = SDKMetadata(clientType = ClientType.ANDROID, version = SDK_VERSION),
            configuration = LinkWorkflowStartRequest.Configuration.LinkTokenConfiguration(
                LinkTokenConfiguration(linkToken = linkToken, linkPersistentId = preferenceStore.persistentId)
            ),
        )
    )

    /**
     * Uses the session id held at call time. Uri.encode keeps an "&" or "=" in either value from
     * splitting the query.
     */
    fun submit(paneId: String, output: PaneOutput.Output<*>) = post(
        "link/workflow/next?workflow_session_id=${Uri.encode(workflowSessionId)}&pane_node_id=${Uri.encode(paneId)}",
        PaneOutput(output = output)
    )

    /**
     * Each call runs in its own coroutine, so responses are applied in the order they arrive, not
     * the order they were posted.
     */
    private fun post(urlPath: String, request: Message) = scope.launch {
        when (val result = workflowApi.request(urlPath, request.encodeToByteArray().toRequestBody())) {
            is ApiResult.Success -> {
                // Replies to start and to next are both decoded as a start response.
                val response = LinkWorkflowStartResponse.decodeFromByteArray(result.body.bytes())
                workflowSessionId = response.workflowSessionId
                // Extra panes are stored before the next pane is shown.
                response.additionalPanes.forEach(dataStore::put)
                // When the response has no next pane, the navigator is not called.
                response.nextPane?.let(navigator::show)
            }
            is ApiResult.Failure -> errorHandler.handle(result.error)
        }
    }

    companion object {
        const val SDK_VERSION = "1.0.0"
    }
}
