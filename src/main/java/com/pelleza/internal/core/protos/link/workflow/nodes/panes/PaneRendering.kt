package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * A pane of the workflow: its node id and the rendering of its pane type.
 */
data class PaneRendering(
    val paneNodeId: String = "",
    val rendering: Rendering<*>? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<PaneRendering> get() = Companion.descriptor
    /**
     * Computed once on first read; the instance is immutable, so the cached size cannot go stale.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): PaneRendering = MessageMerger.merge(this, other)

    /**
     * Each accessor returns null unless rendering holds its own case, so at most one of these
     * eight is non-null at any time.
     */
    val buttonWithAccordion: ButtonWithAccordionPane.Rendering? get() = (rendering as? Rendering.ButtonWithAccordion)?.value
    val buttonWithWebview: ButtonWithWebviewPane.Rendering? get() = (rendering as? Rendering.ButtonWithWebview)?.value
    val gridSelection: GridSelectionPane.Rendering? get() = (rendering as? Rendering.GridSelection)?.value
    val searchAndSelect: SearchAndSelectPane.Rendering? get() = (rendering as? Rendering.SearchAndSelect)?.value
    val sink: SinkPane.Rendering? get() = (rendering as? Rendering.Sink)?.value
    val source: SourcePane.Rendering? get() = (rendering as? Rendering.Source)?.value
    val userInput: UserInputPane.Rendering? get() = (rendering as? Rendering.UserInput)?.value
    val userSelection: UserSelectionPane.Rendering? get() = (rendering as? Rendering.UserSelection)?.value

    /**
     * Oneof over the pane types. Holding one case excludes all others, matching fields 2 to 9 on
     * the wire.
     */
    sealed class Rendering<V>(value: V) : Message.OneOf<V>(value) {
        class ButtonWithAccordion(buttonWithAccordion: ButtonWithAccordionPane.Rendering) : Rendering<ButtonWithAccordionPane.Rendering>(buttonWithAccordion)
        class ButtonWithWebview(buttonWithWebview: ButtonWithWebviewPane.Rendering) : Rendering<ButtonWithWebviewPane.Rendering>(buttonWithWebview)
        class GridSelection(gridSelection: GridSelectionPane.Rendering) : Rendering<GridSelectionPane.Rendering>(gridSelection)
        class SearchAndSelect(searchAndSelect: SearchAndSelectPane.Rendering) : Rendering<SearchAndSelectPane.Rendering>(searchAndSelect)
        class Sink(sink: SinkPane.Rendering) : Rendering<SinkPane.Rendering>(sink)
        class Source(source: SourcePane.Rendering) : Rendering<SourcePane.Rendering>(source)
        class UserInput(userInput: UserInputPane.Rendering) : Rendering<UserInputPane.Rendering>(userInput)
        class UserSelection(userSelection: UserSelectionPane.Rendering) : Rendering<UserSelectionPane.Rendering>(userSelection)
    }

    companion object : Message.Companion<PaneRendering> {
        val defaultInstance: PaneRendering by lazy { PaneRendering() }

        /**
         * Built on first use, so the pane companions it names need not be ready when this one
         * loads. The true flag on fields 2 to 9 marks them as members of the rendering oneof, read
         * back through the accessors above.
         */
        override val descriptor: MessageDescriptor<PaneRendering> by lazy {
            MessageDescriptor(PaneRendering::class, this, listOf(
                FieldDescriptor(this::descriptor, "pane_node_id", 1, FieldDescriptor.Type.Primitive.String(), PaneRendering::paneNodeId, false, "paneNodeId"),
                FieldDescriptor(this::descriptor, "button_with_accordion", 2, FieldDescriptor.Type.Message(ButtonWithAccordionPane.Rendering.Companion), PaneRendering::buttonWithAccordion, true, "buttonWithAccordion"),
                FieldDescriptor(this::descriptor, "button_with_webview", 3, FieldDescriptor.Type.Message(ButtonWithWebviewPane.Rendering.Companion), PaneRendering::buttonWithWebview, true, "buttonWithWebview"),
                FieldDescriptor(this::descriptor, "grid_selection", 4, FieldDescriptor.Type.Message(GridSelectionPane.Rendering.Companion), PaneRendering::gridSelection, true, "gridSelection"),
                FieldDescriptor(this::descriptor, "search_and_select", 5, FieldDescriptor.Type.Message(SearchAndSelectPane.Rendering.Companion), PaneRendering::searchAndSelect, true, "searchAndSelect"),
                FieldDescriptor(this::descriptor, "sink", 6, FieldDescriptor.Type.Message(SinkPane.Rendering.Companion), PaneRendering::sink, true, "sink"),
                FieldDescriptor(this::descriptor, "source", 7, FieldDescriptor.Type.Message(SourcePane.Rendering.Companion), PaneRendering::source, true, "source"),
                FieldDescriptor(this::descriptor, "user_input", 8, FieldDescriptor.Type.Message(UserInputPane.Rendering.Companion), PaneRendering::userInput, true, "userInput"),
                FieldDescriptor(this::descriptor, "user_selection", 9, FieldDescriptor.Type.Message(UserSelectionPane.Rendering.Companion), PaneRendering::userSelection, true, "userSelection")
            ))
        }

        /**
         * Absent fields keep their defaults: an empty id and a null rendering. Field numbers
         * outside 1 to 9 go to unknownFields instead of being dropped.
         */
        override fun unmarshal(u: MessageDecoder): PaneRendering {
            var paneNodeId: String = ""
            var rendering: Rendering<*>? = null
            // The callback runs for each decoded field in wire order, which is what makes the
            // last-wins rule below hold.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> paneNodeId = fieldValue as String
                    // Each case overwrites rendering, so if several pane types arrive in one
                    // message the last one read wins. For example, field 2 followed by field 6
                    // leaves a Sink.
                    2 -> rendering = Rendering.ButtonWithAccordion(fieldValue as ButtonWithAccordionPane.Rendering)
                    3 -> rendering = Rendering.ButtonWithWebview(fieldValue as ButtonWithWebviewPane.Rendering)
                    4 -> rendering = Rendering.GridSelection(fieldValue as GridSelectionPane.Rendering)
                    5 -> rendering = Rendering.SearchAndSelect(fieldValue as SearchAndSelectPane.Rendering)
                    6 -> rendering = Rendering.Sink(fieldValue as SinkPane.Rendering)
                    7 -> rendering = Rendering.Source(fieldValue as SourcePane.Rendering)
                    8 -> rendering = Rendering.UserInput(fieldValue as UserInputPane.Rendering)
                    9 -> rendering = Rendering.UserSelection(fieldValue as UserSelectionPane.Rendering)
                }
            }
            return PaneRendering(paneNodeId, rendering, unknownFields)
        }
    }
}
