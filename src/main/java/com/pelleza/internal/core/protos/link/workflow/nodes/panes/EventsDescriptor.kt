package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.EventsOnAppearDescriptorRef
import com.pelleza.internal.EventsOnAppearRef
import com.pelleza.internal.EventsOnSearchDescriptorRef
import com.pelleza.internal.EventsOnSearchRef
import com.pelleza.internal.EventsOnSubmitDescriptorRef
import com.pelleza.internal.EventsOnSubmitRef
import com.pelleza.internal.EventsOnTapNoResultsDescriptorRef
import com.pelleza.internal.EventsOnTapNoResultsRef
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.Events
import k1.b
import k1.f

// Builds the message descriptor for Rendering.Events.
class EventsDescriptor : Function0<f<Events>> {

    override operator fun invoke(): f<
        Events> {

        // None of these fields is in a oneof, so any mix of the four events may be set at once.
        val descriptor = f(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.Events::class,
                Events.Companion,
                listOf(
            b(
                EventsOnAppearDescriptorRef(Events.Companion),
                "on_appear",
                1,
                b.a.e(b.a.c(SDKEvent.Companion)),
                EventsOnAppearRef.instance,
                false,
                "onAppear",
            ),
            b(
                EventsOnSearchDescriptorRef(Events.Companion),
                "on_search",
                2,
                b.a.c(SDKEvent.Companion),
                EventsOnSearchRef.instance,
                false,
                "onSearch",
            ),
            b(
                EventsOnSubmitDescriptorRef(Events.Companion),
                "on_submit",
                3,
                b.a.c(SDKEvent.Companion),
                EventsOnSubmitRef.instance,
                false,
                "onSubmit",
            ),
            b(
                EventsOnTapNoResultsDescriptorRef(Events.Companion),
                "on_tap_no_results",
                4,
                b.a.c(SDKEvent.Companion),
                EventsOnTapNoResultsRef.instance,
                false,
                "onTapNoResults",
            )
        )
)
        // Field numbers 1 to 4 are wire tags; an unset single event decodes as absent, an unset
        // on_appear as an empty list.
        return descriptor
    }

    companion object {
        @JvmField
        val instance = EventsDescriptor()
    }

}
