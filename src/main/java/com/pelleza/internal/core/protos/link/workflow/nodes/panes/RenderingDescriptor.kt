package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.RenderingEventsDescriptorRef
import com.pelleza.internal.RenderingEventsRef
import com.pelleza.internal.RenderingInitialItemsDescriptorRef
import com.pelleza.internal.RenderingInitialItemsRef
import com.pelleza.internal.RenderingSearchApiDescriptorRef
import com.pelleza.internal.RenderingSearchApiRef
import com.pelleza.internal.RenderingSearchNoResultsButtonDescriptorRef
import com.pelleza.internal.RenderingSearchNoResultsButtonRef
import com.pelleza.internal.RenderingSearchNoResultsDescriptorRef
import com.pelleza.internal.RenderingSearchNoResultsRef
import com.pelleza.internal.RenderingTitleDescriptorRef
import com.pelleza.internal.RenderingTitleRef
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering
import k1.b
import k1.f

// Builds the message descriptor for Rendering.
class RenderingDescriptor : Function0<f<Rendering>> {

    override operator fun invoke(): f<
        Rendering> {

        // Field numbers jump from 5 to 12 for events; the numbers are wire tags, so the gap must
        // be kept and 6 to 11 cannot be assumed free to reuse.
        val descriptor = f(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering::class,
                Rendering.Companion,
                listOf(
            b(
                RenderingInitialItemsDescriptorRef(Rendering.Companion),
                "initial_items",
                1,
                b.a.e(b.a.c(ListItem.Companion)),
                RenderingInitialItemsRef.instance,
                false,
                "initialItems",
            ),
            b(
                RenderingSearchApiDescriptorRef(Rendering.Companion),
                "search_api",
                2,
                b.a.c(Rendering.SearchAPI.Companion),
                RenderingSearchApiRef.instance,
                false,
                "searchApi",
            ),
            b(
                RenderingTitleDescriptorRef(Rendering.Companion),
                "title",
                3,
                b.a.c(LocalizedString.Companion),
                RenderingTitleRef.instance,
                false,
                "title",
            ),
            b(
                RenderingSearchNoResultsDescriptorRef(Rendering.Companion),
                "search_no_results",
                4,
                b.a.c(LocalizedString.Companion),
                RenderingSearchNoResultsRef.instance,
                false,
                "searchNoResults",
            ),
            b(
                RenderingSearchNoResultsButtonDescriptorRef(Rendering.Companion),
                "search_no_results_button",
                5,
                b.a.c(ButtonContent.Companion),
                RenderingSearchNoResultsButtonRef.instance,
                false,
                "searchNoResultsButton",
            ),
            b(
                RenderingEventsDescriptorRef(Rendering.Companion),
                "events",
                12,
                b.a.c(Rendering.Events.Companion),
                RenderingEventsRef.instance,
                false,
                "events",
            )
        )
)
        // title and search_no_results share the LocalizedString type but keep separate tags 3 and
        // 4, so they are never confused on decode.
        return descriptor
    }

    companion object {
        @JvmField
        val instance = RenderingDescriptor()
    }

}
