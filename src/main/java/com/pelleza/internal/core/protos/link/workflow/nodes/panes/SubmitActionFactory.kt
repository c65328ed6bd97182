/*
 * Creates an empty SubmitAction with its no-argument constructor, a new object on every invoke,
 * through one shared factory instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.SubmitAction

// Supplies the default SubmitAction instance.
class SubmitActionFactory : Function0<Any> {

    override operator fun invoke() = SubmitAction()

    companion object {
        @JvmField
        val instance = SubmitActionFactory()
    }

}
