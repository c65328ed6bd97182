package com.pelleza.internal

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering

/**
 * Keeps the panes the workflow has sent, by pane node id, for the pane view models to read.
 */
class LinkDataStore {
    private val panes = mutableMapOf<String, PaneRendering>()

    fun put(pane: PaneRendering) {
        // A later pane with the same node id replaces the earlier one.
        panes[pane.paneNodeId] = pane
    }

    fun pane(id: String): PaneRendering =
        panes[id] ?: throw IllegalStateException("No pane $id in this workflow session")
}
