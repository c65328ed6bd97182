/*
 * Describes one entry of the extraHeaders map of SearchAPI. Protobuf writes a map as repeated
 * entry messages, each with a string key at number 1 and a string value at number 2, and this
 * descriptor gives pbandk that layout, with JSON names that match the proto names.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

// Builds the message descriptor for a key/value entry of SearchAPI.extraHeaders.
class ExtraHeadersEntryDescriptor : Function0<MessageDescriptor<ExtraHeadersEntry>> {

    override operator fun invoke(): MessageDescriptor<
        ExtraHeadersEntry> {

        // Both fields are length-delimited strings, with tag 10 for the key and 18 for the value.
        // For key "k" and value "v" the body is tag 10, length 1, "k", then tag 18, length 1, "v".
        val descriptor = MessageDescriptor(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry::class,
                ExtraHeadersEntry.Companion,
                listOf(
            FieldDescriptor(
                ExtraHeadersEntry.Companion::descriptor,
                "key",
                1,
                FieldDescriptor.Type.Primitive.String(),
                ExtraHeadersEntry::key,
                false,
                "key",
            ),
            FieldDescriptor(
                ExtraHeadersEntry.Companion::descriptor,
                "value",
                2,
                FieldDescriptor.Type.Primitive.String(),
                ExtraHeadersEntry::value,
                false,
                "value",
            )
        )
)
        return descriptor
    }

    companion object {
        @JvmField
        val instance = ExtraHeadersEntryDescriptor()
    }

}
