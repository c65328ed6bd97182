/*
 * Describes one entry of SearchAPI.responseResultItemKeyPathMapping, laid out like any protobuf
 * map entry: a string key at number 1 and a string value at number 2, both length-delimited, with
 * JSON names equal to the proto names.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MappingEntryKeyRef
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

// Builds the message descriptor for a key/value entry of SearchAPI.responseResultItemKeyPathMapping.
class ResponseResultItemKeyPathMappingEntryDescriptor : Function0<
    MessageDescriptor<ResponseResultItemKeyPathMappingEntry>> {

    override operator fun invoke(): MessageDescriptor<
        ResponseResultItemKeyPathMappingEntry> {

        // The value is read through the property reference
        // ResponseResultItemKeyPathMappingEntry::value. The key field instead takes
        // MappingEntryKeyRef.INSTANCE as its accessor, so its getter is defined outside this
        // class. On the wire the key uses tag 1<<3|2 = 10 and the value 2<<3|2 = 18.
        val descriptor = MessageDescriptor(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry::class,
                ResponseResultItemKeyPathMappingEntry.Companion,
                listOf(
            FieldDescriptor(
                ResponseResultItemKeyPathMappingEntry.Companion::descriptor,
                "key",
                1,
                FieldDescriptor.Type.Primitive.String(),
                MappingEntryKeyRef.INSTANCE,
                false,
                "key",
            ),
            FieldDescriptor(
                ResponseResultItemKeyPathMappingEntry.Companion::descriptor,
                "value",
                2,
                FieldDescriptor.Type.Primitive.String(),
                ResponseResultItemKeyPathMappingEntry::value,
                false,
                "value",
            )
        )
)
        return descriptor
    }

    companion object {
        @JvmField
        val instance = ResponseResultItemKeyPathMappingEntryDescriptor()
    }

}
