package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.ExtraHeadersEntryKeyDescriptorRef
import com.pelleza.internal.ExtraHeadersEntryKeyRef
import com.pelleza.internal.ExtraHeadersEntryValueDescriptorRef
import com.pelleza.internal.ExtraHeadersEntryValueRef
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry
import k1.b
import k1.f

// Builds the message descriptor for a key/value entry of SearchAPI.extraHeaders.
class ExtraHeadersEntryDescriptor : Function0<f<ExtraHeadersEntry>> {

    override operator fun invoke(): f<
        ExtraHeadersEntry> {

        // Map entries are encoded as messages with key as field 1 and value as field 2; both are
        // strings here.
        val descriptor = f(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry::class,
                ExtraHeadersEntry.Companion,
                listOf(
            b(
                ExtraHeadersEntryKeyDescriptorRef(ExtraHeadersEntry.Companion),
                "key",
                1,
                b.a.d.g(),
                ExtraHeadersEntryKeyRef.instance,
                false,
                "key",
            ),
            b(
                ExtraHeadersEntryValueDescriptorRef(ExtraHeadersEntry.Companion),
                "value",
                2,
                b.a.d.g(),
                ExtraHeadersEntryValueRef.instance,
                false,
                "value",
            )
        )
)
        // A duplicate key on the wire yields one map entry per key, so header names are unique in
        // the decoded map.
        return descriptor
    }

    companion object {
        @JvmField
        val instance = ExtraHeadersEntryDescriptor()
    }

}
