/*
 * Describes Rendering to pbandk. invoke lists six fields with their proto names, numbers, types,
 * getters and JSON names. These point at the nested SearchAPI and Events descriptors and at the
 * message types ListItem, LocalizedString and ButtonContent. None of the fields is flagged as a
 * oneof member.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

// Builds the message descriptor for Rendering.
class RenderingDescriptor : Function0<MessageDescriptor<Rendering>> {

    /**
     * Each call builds a new descriptor. The numbers are not contiguous: events uses 12, so its
     * tag is 12<<3|2 = 98, while title at 3 is written with 26, and changing any number breaks
     * decoding of existing data.
     */
    override operator fun invoke(): MessageDescriptor<
        Rendering> {

        // initialItems is the only repeated field, a list of ListItem. title and searchNoResults
        // share the LocalizedString type but stay apart by number, 3 and 4. JSON names are the
        // lowerCamelCase forms of the proto names, so search_no_results_button becomes
        // searchNoResultsButton.
        val descriptor = MessageDescriptor(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering::class,
                Rendering.Companion,
                listOf(
            FieldDescriptor(
                Rendering.Companion::descriptor,
                "initial_items",
                1,
                FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(ListItem.Companion)),
                Rendering::initialItems,
                false,
                "initialItems",
            ),
            FieldDescriptor(
                Rendering.Companion::descriptor,
                "search_api",
                2,
                FieldDescriptor.Type.Message(Rendering.SearchAPI.Companion),
                Rendering::searchApi,
                false,
                "searchApi",
            ),
            FieldDescriptor(
                Rendering.Companion::descriptor,
                "title",
                3,
                FieldDescriptor.Type.Message(LocalizedString.Companion),
                Rendering::title,
                false,
                "title",
            ),
            FieldDescriptor(
                Rendering.Companion::descriptor,
                "search_no_results",
                4,
                FieldDescriptor.Type.Message(LocalizedString.Companion),
                Rendering::searchNoResults,
                false,
                "searchNoResults",
            ),
            FieldDescriptor(
                Rendering.Companion::descriptor,
                "search_no_results_button",
                5,
                FieldDescriptor.Type.Message(ButtonContent.Companion),
                Rendering::searchNoResultsButton,
                false,
                "searchNoResultsButton",
            ),
            FieldDescriptor(
                Rendering.Companion::descriptor,
                "events",
                12,
                FieldDescriptor.Type.Message(Rendering.Events.Companion),
                Rendering::events,
                false,
                "events",
            )
        )
)
        return descriptor
    }

    /**
     * The companion keeps one builder instance, exposed to Java as a static field; the descriptor
     * itself is rebuilt on each invoke.
     */
    companion object {
        @JvmField
        val instance = RenderingDescriptor()
    }

}
