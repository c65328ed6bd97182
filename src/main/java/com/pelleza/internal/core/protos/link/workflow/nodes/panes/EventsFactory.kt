/*
 * Creates an empty Rendering.Events with its no-argument constructor, a new object per invoke,
 * behind one shared factory instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.Events

// Supplies the default Events instance.
class EventsFactory : Function0<Any> {

    override operator fun invoke() = Events()

    companion object {
        @JvmField
        val instance = EventsFactory()
    }

}
