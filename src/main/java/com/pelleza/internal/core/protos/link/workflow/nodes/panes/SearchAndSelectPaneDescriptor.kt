/*
 * Builds the pbandk message descriptor for SearchAndSelectPane, tying its class to its companion
 * and declaring an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object SearchAndSelectPaneDescriptor : () -> MessageDescriptor<SearchAndSelectPane> {
    override fun invoke(): MessageDescriptor<SearchAndSelectPane> = MessageDescriptor(
        SearchAndSelectPane::class,
        SearchAndSelectPane.Companion,
        listOf()
    )
}
