package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MappingEntryKeyDescriptorRef
import com.pelleza.internal.MappingEntryKeyRef
import com.pelleza.internal.MappingEntryValueDescriptorRef
import com.pelleza.internal.MappingEntryValueRef
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry
import k1.b
import k1.f

// Builds the message descriptor for a key/value entry of SearchAPI.responseResultItemKeyPathMapping.
class ResponseResultItemKeyPathMappingEntryDescriptor : Function0<
    f<ResponseResultItemKeyPathMappingEntry>> {

    override operator fun invoke(): f<
        ResponseResultItemKeyPathMappingEntry> {

        // Same key 1 and value 2 layout as every protobuf map entry; both sides are strings.
        val descriptor = f(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry::class,
                ResponseResultItemKeyPathMappingEntry.Companion,
                listOf(
            b(
                MappingEntryKeyDescriptorRef(ResponseResultItemKeyPathMappingEntry.Companion),
                "key",
                1,
                b.a.d.g(),
                MappingEntryKeyRef.instance,
                false,
                "key",
            ),
            b(
                MappingEntryValueDescriptorRef(ResponseResultItemKeyPathMappingEntry.Companion),
                "value",
                2,
                b.a.d.g(),
                MappingEntryValueRef.instance,
                false,
                "value",
            )
        )
)
        // Since this is a map, repeated keys on the wire collapse to a single entry per key.
        return descriptor
    }

    companion object {
        @JvmField
        val instance = ResponseResultItemKeyPathMappingEntryDescriptor()
    }

}
