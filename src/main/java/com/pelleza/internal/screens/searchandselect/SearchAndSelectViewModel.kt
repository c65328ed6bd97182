/*
 * Drives a search-and-select pane: after injection it loads the pane rendering in the background,
 * publishes it on renderingRelay and reports its appear events. Each search call fills the pane's
 * POST body template with the query, sends it through workflowApi, and turns the JSON reply into
 * list items on itemsRelay, using a per-field key-path mapping resolved by mapResponse. User
 * actions, and the exit sent when the model is cleared, go out through sendAction, which needs the
 * pane to have loaded first.
 */
package com.pelleza.internal.screens.searchandselect

import android.util.Base64

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull

import com.pelleza.internal.AppComponent
import com.pelleza.internal.ApiResult
import com.pelleza.internal.BasePaneViewModel
import com.pelleza.internal.Logging
import com.pelleza.internal.PaneHostComponent
import com.pelleza.internal.ViewModelInjector
import com.pelleza.internal.WorkflowApi
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ListItem
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.LocalizedString
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneOutput
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.RenderedAsset
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.RenderedAssetAppearance
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKEvent
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane

import java.security.InvalidParameterException

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.RequestBody.Companion.toRequestBody

import com.jakewharton.rxrelay2.BehaviorRelay

internal class SearchAndSelectViewModel constructor(
    modelId: String,
    paneHostComponent: PaneHostComponent,
) : BasePaneViewModel(modelId, paneHostComponent) {

    /**
     * Set only by the init coroutine; reading it earlier throws, which is why onCleared checks
     * isInitialized before sending the exit.
     */
    lateinit var pane: PaneRendering

    /**
     * Shared actions built from default instances, so every exit or no-results tap submits the
     * same value.
     */
    object Actions {
        @VisibleForTesting
        internal val exitAction =
            SearchAndSelectPane.Actions.Action.Exit(SearchAndSelectPane.Actions.ExitAction.defaultInstance)

        @VisibleForTesting
        internal val noResultsTapped =
            SearchAndSelectPane.Actions.Action.TapNoResults(SearchAndSelectPane.Actions.TapNoResultsAction.defaultInstance)
    }

    @Inject
    internal lateinit var workflowApi: WorkflowApi

    @Inject
    internal lateinit var json: Json

    /**
     * BehaviorRelay keeps the latest value and replays it to each new subscriber, so a view that
     * subscribes after loading still gets the rendering and the most recent result list.
     */
    internal val renderingRelay = BehaviorRelay.create<SearchAndSelectPane.Rendering>()
    internal val itemsRelay = BehaviorRelay.create<List<ListItem>>()
    /**
     * Copied from the loaded rendering; stays null until loading finishes, so searches made before
     * then report no search event.
     */
    private var events: SearchAndSelectPane.Rendering.Events? = null
    private var searchJob: Job? = null

    /**
     * Field injection must finish before the coroutine below uses workflowApi or json; the casts
     * throw ClassCastException if the host supplies other provider types.
     */
    init {
        ((paneHostComponent.componentProvider() as AppComponent.ComponentProvider)
            .viewModelInjector() as ViewModelInjector)
            .inject(this)

        viewModelScope.launch {
            // Until this assignment completes, pane is uninitialized, and sendAction would throw on
            // access; onCleared then reports no exit.
            pane = readPaneRendering(modelId)
            // Any other rendering type fails the load coroutine here, leaving renderingRelay empty
            // and events null.
            val searchAndSelectPane = pane.searchAndSelect
                ?: throw InvalidParameterException("Pane rendering must be Search And Select. was ${pane.rendering}")
            renderingRelay.accept(searchAndSelectPane)
            events = searchAndSelectPane.events
            sendEvents(events?.onAppear)
        }
    }

    /**
     * Clearing the view model reports an exit action for a loaded pane, with no SDK event attached.
     */
    override fun onCleared() { if (::pane.isInitialized) sendAction(Actions.exitAction, null) }

    internal fun sendAction(
        action: SearchAndSelectPane.Actions.Action<*>,
        sdkEvent: SDKEvent?,
    ) {
        // A null sdkEvent becomes an empty events list rather than a list holding null.
        submitOutput(
            paneId = pane.paneNodeId,
            paneOutput = PaneOutput.Output.SearchAndSelect(SearchAndSelectPane.Actions(action)),
            events = listOfNotNull(sdkEvent)
        )
    }

    internal fun search(searchApi: SearchAndSelectPane.Rendering.SearchAPI, query: String) {
        // The search event is reported on every call, including calls whose request is cancelled
        // by a later search.
        sendEvents(listOfNotNull(events?.onSearch))

        // A newer search cancels the one still running, so an older answer never replaces its items.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val urlPath = searchApi.urlPath
            // Every exact-case occurrence of the token is replaced; for example, a body
            // {"q":"TOKEN"} with token TOKEN and query "bank" becomes {"q":"bank"}.
            val bodyString = searchApi.postBody.replace(
                searchApi.postBodyQueryReplacementToken,
                query,
                ignoreCase = false
            )
            val requestBody = bodyString.toRequestBody()

            // Any non-success result replaces the shown items with an empty list instead of
            // keeping the previous results.
            itemsRelay.accept(
                when (val response = workflowApi.request(urlPath, requestBody)) {
                    is ApiResult.Success -> parseResults(
                        responseBody = response.body.string(),
                        responseResultsJsonKey = searchApi.responseResultsJsonKey,
                        responseResultItemKeyPathMapping = searchApi.responseResultItemKeyPathMapping,
                    )
                    else -> emptyList()
                }
            )
        }
    }

    @VisibleForTesting
    internal fun parseResults(
        responseBody: String,
        responseResultsJsonKey: String,
        responseResultItemKeyPathMapping: Map<String, String>,
    ): List<ListItem> {
        val parsedRoot = json.parseJson(responseBody)
        // A reply without the results key yields no items, and the whole parsed reply is logged.
        if (!parsedRoot.contains(responseResultsJsonKey)) {
            Logging.logger.log("Response did not contain $responseResultsJsonKey. $parsedRoot")
            return emptyList()
        }

        // If the value under the key is not an array, the result is also empty.
        return parsedRoot.jsonObject[responseResultsJsonKey]?.jsonArray?.map { response ->
            val mappedResponse = mapResponse(responseResultItemKeyPathMapping, response)
            // A field that is missing from the mapping or the reply falls back to an empty string.
            // Only image becomes null when missing; when it is present, it is Base64-decoded with
            // default flags into inline bytes.
            ListItem(
                id = mappedResponse["id"] as String? ?: "",
                image = (mappedResponse["image"] as String?)?.let {
                    RenderedAssetAppearance(
                        source = RenderedAsset(content = RenderedAsset.Content.Bytes(pbandk.ByteArr(Base64.decode(it, 0))))
                    )
                },
                imageMissingColor = mappedResponse["image_missing_color"] as String? ?: "",
                title = LocalizedString(
                    keyOrTranslation = LocalizedString.KeyOrTranslation.Translation(mappedResponse["title"] as String? ?: "")
                ),
                subtitle = LocalizedString(
                    keyOrTranslation = LocalizedString.KeyOrTranslation.Translation(mappedResponse["subtitle"] as String? ?: "")
                ),
            )
        } ?: emptyList()
    }

    /**
     * Resolves each output field from its key path. For example, with "title" mapped to
     * "name.full" and the item {"name":{"full":"A"}}, the walk passes the object under "name" and
     * stops at "full", giving "A".
     */
    private fun mapResponse(
        responseResultItemKeyPathMapping: Map<String, String>,
        response: JsonElement,
    ): Map<String, Any?> = responseResultItemKeyPathMapping.mapValues { (_, keyPath) ->
        if ('.' in keyPath) {
            var node = response
            var leafValue: Any? = null
            // Each dot-separated segment descends one level; a missing key ends the walk with
            // null.
            for (key in keyPath.split('.')) {
                if (node.contains(key)) {
                    // The !! holds because contains was checked just above.
                    node = node.jsonObject[key]!!
                } else break
                // Stop digging as soon as a leaf is reached and take its value.
                if (node !is JsonObject) {
                    // If the last segment still names an object, the loop ends without reaching
                    // this line, and the field resolves to null.
                    leafValue = node.contentOrNull
                    break
                }
            }
            // If the path never reaches a leaf, return null.
            leafValue
        } else {
            // A key without any path separators (.) could just be an immediate key of this
            // object. We don't have to dig at all.
            if (response.contains(keyPath)) response.jsonObject[keyPath]?.contentOrNull
            else null
        }
    }
}
