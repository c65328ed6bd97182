/*
 * Creates an empty ResponseResultItemKeyPathMappingEntry with the no-argument constructor,
 * returning a new object from every invoke. instance is the one shared factory, exposed to Java as
 * a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry

// Supplies the default ResponseResultItemKeyPathMappingEntry instance.
class ResponseResultItemKeyPathMappingEntryFactory : Function0<Any> {

    override operator fun invoke() = ResponseResultItemKeyPathMappingEntry()

    companion object {
        @JvmField
        val instance = ResponseResultItemKeyPathMappingEntryFactory()
    }

}
