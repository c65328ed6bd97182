/*
 * Creates an empty Actions with its no-argument constructor, returning a new object on every
 * invoke, through one shared factory instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions

// Supplies the default Actions instance.
class ActionsFactory : Function0<Any> {

    override operator fun invoke() = Actions()

    companion object {
        @JvmField
        val instance = ActionsFactory()
    }

}
