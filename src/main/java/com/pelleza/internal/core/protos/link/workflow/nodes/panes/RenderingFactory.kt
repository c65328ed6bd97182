/*
 * Creates an empty Rendering with its no-argument constructor, a new object per invoke, through
 * one shared factory instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering

// Supplies the default Rendering instance.
class RenderingFactory : Function0<Any> {

    override operator fun invoke() = Rendering()

    companion object {
        @JvmField
        val instance = RenderingFactory()
    }

}
