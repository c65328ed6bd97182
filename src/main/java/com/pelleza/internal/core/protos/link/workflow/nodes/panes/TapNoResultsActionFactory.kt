/*
 * Creates an empty TapNoResultsAction with its no-argument constructor, a new object on each
 * invoke, through one shared factory instance exposed to Java as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.TapNoResultsAction

// Supplies the default TapNoResultsAction instance.
class TapNoResultsActionFactory : Function0<Any> {

    override operator fun invoke() = TapNoResultsAction()

    companion object {
        @JvmField
        val instance = TapNoResultsActionFactory()
    }

}
