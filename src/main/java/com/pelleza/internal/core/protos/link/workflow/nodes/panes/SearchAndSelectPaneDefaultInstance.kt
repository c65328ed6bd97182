/*
 * Creates a new default SearchAndSelectPane each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object SearchAndSelectPaneDefaultInstance : () -> SearchAndSelectPane {
    override fun invoke(): SearchAndSelectPane = SearchAndSelectPane()
}
