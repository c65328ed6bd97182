/*
 * Describes Rendering.Events to pbandk. invoke pairs each of four SDKEvent-typed fields with its
 * proto name, number, property getter and JSON name, and the companion keeps one shared builder.
 * No field is flagged as a oneof member, so any combination of them can be set at once.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.Events
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

// Builds the message descriptor for Rendering.Events.
class EventsDescriptor : Function0<MessageDescriptor<Events>> {

    /**
     * Each call returns a fresh descriptor. Numbers 1 to 4 identify the fields on the wire and
     * must stay stable for stored or sent data to decode.
     */
    override operator fun invoke(): MessageDescriptor<
        Events> {

        // Only onAppear is repeated: it holds a list of SDKEvent, written as one tagged element
        // per item with tag 1<<3|2 = 10. onSearch, onSubmit and onTapNoResults each hold at most
        // one event.
        val descriptor = MessageDescriptor(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.Events::class,
                Events.Companion,
                listOf(
            FieldDescriptor(
                Events.Companion::descriptor,
                "on_appear",
                1,
                FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Message(SDKEvent.Companion)),
                Events::onAppear,
                false,
                "onAppear",
            ),
            FieldDescriptor(
                Events.Companion::descriptor,
                "on_search",
                2,
                FieldDescriptor.Type.Message(SDKEvent.Companion),
                Events::onSearch,
                false,
                "onSearch",
            ),
            FieldDescriptor(
                Events.Companion::descriptor,
                "on_submit",
                3,
                FieldDescriptor.Type.Message(SDKEvent.Companion),
                Events::onSubmit,
                false,
                "onSubmit",
            ),
            FieldDescriptor(
                Events.Companion::descriptor,
                "on_tap_no_results",
                4,
                FieldDescriptor.Type.Message(SDKEvent.Companion),
                Events::onTapNoResults,
                false,
                "onTapNoResults",
            )
        )
)
        return descriptor
    }

    companion object {
        @JvmField
        val instance = EventsDescriptor()
    }

}
