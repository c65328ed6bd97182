/*
 * Creates an empty ExitAction with its no-argument constructor, a new object on each invoke,
 * through one shared factory instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.ExitAction

// Supplies the default ExitAction instance.
class ExitActionFactory : Function0<Any> {

    override operator fun invoke() = ExitAction()

    companion object {
        @JvmField
        val instance = ExitActionFactory()
    }

}
