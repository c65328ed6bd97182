/*
 * Creates an empty SearchAPI with its no-argument constructor, a new object on every invoke,
 * through one shared factory instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI

// Supplies the default SearchAPI instance.
class SearchAPIFactory : Function0<Any> {

    override operator fun invoke() = SearchAPI()

    companion object {
        @JvmField
        val instance = SearchAPIFactory()
    }

}
