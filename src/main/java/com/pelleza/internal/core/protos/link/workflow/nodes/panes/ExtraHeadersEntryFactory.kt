/*
 * Creates an empty ExtraHeadersEntry with the no-argument constructor, a new object on each
 * invoke, through one shared factory instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry

// Supplies the default ExtraHeadersEntry instance.
class ExtraHeadersEntryFactory : Function0<Any> {

    override operator fun invoke() = ExtraHeadersEntry()

    companion object {
        @JvmField
        val instance = ExtraHeadersEntryFactory()
    }

}
