package com.pelleza.internal.screens.searchandselect

import android.util.Base64

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope

import b1.b.g0.a
import b1.b.g0.g
import b1.b.g0.k
import b1.b.g0.u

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

import kotlinx.coroutines.launch

import okhttp3.RequestBody.Companion.toRequestBody

import q0.g.a.b

internal class SearchAndSelectViewModel constructor(
    modelId: String,
    paneHostComponent: PaneHostComponent,
) : BasePaneViewModel(modelId, paneHostComponent) {

    lateinit var pane: PaneRendering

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
    internal lateinit var json: a

    internal val renderingRelay = b.l<SearchAndSelectPane.Rendering>()
    internal val itemsRelay = b.l<List<ListItem>>()
    private var events: SearchAndSelectPane.Rendering.Events? = null

    init {
        ((paneHostComponent.componentProvider() as AppComponent.ComponentProvider)
            .viewModelInjector() as ViewModelInjector)
            .inject(this)

        viewModelScope.launch {
            // Until this assignment completes, pane is uninitialized, and sendAction, including
            // the one in onCleared, would throw on access.
            pane = loadPane(modelId)
            // A rendering of any other type throws here, so the relay and events are only set for
            // a Search And Select pane.
            val searchAndSelectPane = pane.searchAndSelect
                ?: throw InvalidParameterException("Pane rendering must be Search And Select. was ${pane.rendering}")
            renderingRelay.accept(searchAndSelectPane)
            events = searchAndSelectPane.events
            sendEvents(events?.onAppear)
        }
    }

    /**
     * Clearing the view model always reports an exit action, with no SDK event attached.
     */
    override fun onCleared() = sendAction(Actions.exitAction, null)

    private fun sendAction(
        action: SearchAndSelectPane.Actions.Action<*>,
        sdkEvent: SDKEvent?,
    ) {
        sendOutput(
            nodeId = pane.paneNodeId,
            output = PaneOutput.Output.SearchAndSelect(SearchAndSelectPane.Actions(action)),
            onComplete = listOfNotNull(sdkEvent)
        )
    }

    internal fun search(searchApi: SearchAndSelectPane.Rendering.SearchAPI, query: String) {
        // The search event is sent before the request starts, so it fires even when the request
        // fails.
        sendEvents(listOfNotNull(events?.onSearch))

        viewModelScope.launch {
            val urlPath = searchApi.urlPath
            // The query is substituted for every case-sensitive occurrence of the replacement
            // token in the body template.
            val bodyString = searchApi.postBody.replace(
                searchApi.postBodyQueryReplacementToken,
                query,
                ignoreCase = false
            )
            val requestBody = bodyString.toRequestBody()

            // Any result other than Success publishes an empty list, so a failed search clears
            // earlier items.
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
        val parsedRoot = json.a(responseBody)
        // Checking the key first lets a response without results log the whole body and return an
        // empty list.
        if (!parsedRoot.a(responseResultsJsonKey)) {
            Logging.logger.log("Response did not contain $responseResultsJsonKey. $parsedRoot")
            return emptyList()
        }

        // A missing results array and a present key whose value is not an array both yield an
        // empty list.
        return parsedRoot.i()[responseResultsJsonKey]?.b()?.map { response ->
            val mappedResponse = mapResponse(responseResultItemKeyPathMapping, response)
            ListItem(
                id = mappedResponse["id"] as String? ?: "",
                image = (mappedResponse["image"] as String?)?.let {
                    RenderedAssetAppearance(
                        source = RenderedAsset(content = RenderedAsset.Content.Bytes(k1.a(Base64.decode(it, 0))))
                    )
                },
                placeholderColor = mappedResponse["image_missing_color"] as String? ?: "",
                title = LocalizedString(
                    keyOrTranslation = LocalizedString.KeyOrTranslation.Translation(mappedResponse["title"] as String? ?: "")
                ),
                subtitle = LocalizedString(
                    keyOrTranslation = LocalizedString.KeyOrTranslation.Translation(mappedResponse["subtitle"] as String? ?: "")
                ),
            )
        } ?: emptyList()
    }

    private fun mapResponse(
        responseResultItemKeyPathMapping: Map<String, String>,
        response: g,
    ): Map<String, Any?> = responseResultItemKeyPathMapping.mapValues { (_, keyPath) ->
        if ('.' in keyPath) {
            var node = response
            var leafValue: Any? = null
            // Each dot-separated segment descends one level; a missing key leaves node where it
            // was, so the next segment is checked against the same object.
            for (key in keyPath.split('.')) {
                if (node.a(key)) {
                    // The key was just confirmed present, so the lookup is not expected to be null
                    // here.
                    node = node.i()[key]!!
                }
                // Stop digging as soon as a leaf is reached and take its value.
                if (node !is u) {
                    leafValue = k.b(node)
                    break
                }
            }
            // If the path never reaches a leaf, return null.
            leafValue
        } else {
            // A key without any path separators (.) could just be an immediate key of this
            // object. We don't have to dig at all.
            if (response.a(keyPath)) response.i()[keyPath]?.let { k.b(it) }
            else null
        }
    }
}
