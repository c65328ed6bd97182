package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.ActionsFieldAdapter
import com.pelleza.internal.ButtonTapActionFieldAdapter
import com.pelleza.internal.EventsFieldAdapter
import com.pelleza.internal.ExitActionFieldMap
import com.pelleza.internal.GridSelectionPaneFieldMap
import com.pelleza.internal.MessageMerger
import com.pelleza.internal.RenderingFieldAdapter
import com.pelleza.internal.ResponseFieldAdapter
import com.pelleza.internal.SelectionFieldAdapter

import k1.b
import k1.e
import k1.f
import k1.n
import k1.o

import kotlin.jvm.internal.Ref

data class GridSelectionPane(
    override val unknownFields: Map<Int, o> = emptyMap(),
) : e {
    override val descriptor: f<GridSelectionPane> get() = Companion.descriptor
    /**
     * Computed once per instance on first access; safe to cache because every property of the data
     * class is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Merging with another message returns a new instance; this one is left as it is, since its
     * fields are all vals.
     */
    override operator fun plus(other: e?): GridSelectionPane = MessageMerger.merge(this, other)

    data class Rendering(
        val title: LocalizedString? = null,
        val institution: RenderedInstitution? = null,
        val institutionLogoLarge: RenderedAssetAppearance? = null,
        val headerAsset: RenderedAssetAppearance? = null,
        val header: LocalizedString? = null,
        val selection: Selection? = null,
        val button: ButtonContent? = null,
        val events: Events? = null,
        override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
        // Delegates to the companion so all instances share one lazily built descriptor instead of
        // each building its own.
        override val descriptor: f<Rendering> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        override operator fun plus(other: e?): Rendering = MessageMerger.merge(this, other)

        data class Selection(
            val prompt: LocalizedString? = null,
            val items: List<GridSelectionImageItem> = emptyList(),
            val behavior: GridSelectionBehavior = GridSelectionBehavior.fromValue(0),
            override val unknownFields: Map<Int, o> = emptyMap(),
        ) : e {
            override val descriptor: f<Selection> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: e?): Selection = MessageMerger.merge(this, other)

            companion object : e.a<Selection> {
                // Built lazily once and shared, so every field holds its default: null prompt,
                // empty items and behavior value 0.
                val defaultInstance: Selection by lazy { Selection() }

                override fun unmarshal(u: n): Selection {
                    val promptRef = Ref.ObjectRef<LocalizedString?>()
                    promptRef.element = null
                    // repeated items are collected into a list builder while reading
                    val itemsRef = Ref.ObjectRef<k1.d.a<GridSelectionImageItem>?>()
                    itemsRef.element = null
                    val behaviorRef = Ref.ObjectRef<GridSelectionBehavior>()
                    // Behavior starts at the enum's value 0, the same default the constructor
                    // uses, so a message with no behavior field decodes equal to Selection().
                    behaviorRef.element = GridSelectionBehavior.fromValue(0)
                    val unknownFieldsMap = u.a(Selection.Companion, SelectionFieldAdapter(promptRef, itemsRef, behaviorRef))
                    // An items field absent from the input leaves the builder null, and k1.d.a.b.a
                    // must still yield a list; the constructor parameter is non-null and defaults
                    // to emptyList().
                    return Selection(promptRef.element, k1.d.a.b.a(itemsRef.element), behaviorRef.element, unknownFieldsMap)
                }

                override val descriptor: f<Selection> by lazy {
                    f(
                        Selection::class,
                        Selection.Companion,
                        listOf(
                            b(Selection.Companion::descriptor, "prompt", 1, b.a.c(LocalizedString.Companion), Selection::prompt, false, "prompt"),
                            b(Selection.Companion::descriptor, "items", 2, b.a.e(b.a.c(GridSelectionImageItem.Companion)), Selection::items, false, "items"),
                            b(Selection.Companion::descriptor, "behavior", 3, b.a.a(GridSelectionBehavior.Companion), Selection::behavior, false, "behavior"),
                        )
                    )
                }
            }
        }

        data class Events(
            val onAppear: List<SDKEvent> = emptyList(),
            val onButtonTap: SDKEvent? = null,
            val onSecondaryButtonTap: SDKEvent? = null,
            override val unknownFields: Map<Int, o> = emptyMap(),
        ) : e {
            override val descriptor: f<Events> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: e?): Events = MessageMerger.merge(this, other)

            companion object : e.a<Events> {
                val defaultInstance: Events by lazy { Events() }

                override fun unmarshal(u: n): Events {
                    val onAppearRef = Ref.ObjectRef<k1.d.a<SDKEvent>?>()
                    onAppearRef.element = null
                    val onButtonTapRef = Ref.ObjectRef<SDKEvent?>()
                    onButtonTapRef.element = null
                    val onSecondaryButtonTapRef = Ref.ObjectRef<SDKEvent?>()
                    onSecondaryButtonTapRef.element = null
                    val unknownFieldsMap = u.a(Events.Companion, EventsFieldAdapter(onAppearRef, onButtonTapRef, onSecondaryButtonTapRef))
                    // onAppear is repeated, so it is gathered in a builder like Selection.items;
                    // the two single events stay null when their tags are missing.
                    return Events(k1.d.a.b.a(onAppearRef.element), onButtonTapRef.element, onSecondaryButtonTapRef.element, unknownFieldsMap)
                }

                override val descriptor: f<Events> by lazy {
                    f(
                        Events::class,
                        Events.Companion,
                        listOf(
                            b(Events.Companion::descriptor, "on_appear", 1, b.a.e(b.a.c(SDKEvent.Companion)), Events::onAppear, false, "onAppear"),
                            b(Events.Companion::descriptor, "on_button_tap", 2, b.a.c(SDKEvent.Companion), Events::onButtonTap, false, "onButtonTap"),
                            b(Events.Companion::descriptor, "on_secondary_button_tap", 3, b.a.c(SDKEvent.Companion), Events::onSecondaryButtonTap, false, "onSecondaryButtonTap"),
                        )
                    )
                }
            }
        }

        companion object : e.a<Rendering> {
            val defaultInstance: Rendering by lazy { Rendering() }

            override fun unmarshal(u: n): Rendering {
                val titleRef = Ref.ObjectRef<LocalizedString?>()
                titleRef.element = null
                val institutionRef = Ref.ObjectRef<RenderedInstitution?>()
                institutionRef.element = null
                val institutionLogoLargeRef = Ref.ObjectRef<RenderedAssetAppearance?>()
                institutionLogoLargeRef.element = null
                val headerAssetRef = Ref.ObjectRef<RenderedAssetAppearance?>()
                headerAssetRef.element = null
                val headerRef = Ref.ObjectRef<LocalizedString?>()
                headerRef.element = null
                val selectionRef = Ref.ObjectRef<Selection?>()
                selectionRef.element = null
                val buttonRef = Ref.ObjectRef<ButtonContent?>()
                buttonRef.element = null
                val eventsRef = Ref.ObjectRef<Events?>()
                eventsRef.element = null
                // All eight slots start null and the adapter fills only tags it finds; any tag it
                // does not recognize lands in unknownFieldsMap so it can be kept on re-encode.
                val unknownFieldsMap = u.a(Rendering.Companion, RenderingFieldAdapter(titleRef, institutionRef, institutionLogoLargeRef, headerAssetRef, headerRef, selectionRef, buttonRef, eventsRef))
                // Argument order must match the Rendering constructor, title through events; the
                // types repeat, so swapping two LocalizedString or two RenderedAssetAppearance
                // slots would still compile.
                return Rendering(titleRef.element, institutionRef.element, institutionLogoLargeRef.element, headerAssetRef.element, headerRef.element, selectionRef.element, buttonRef.element, eventsRef.element, unknownFieldsMap)
            }

            override val descriptor: f<Rendering> by lazy {
                f(
                    Rendering::class,
                    Rendering.Companion,
                    listOf(
                        b(Rendering.Companion::descriptor, "title", 1, b.a.c(LocalizedString.Companion), Rendering::title, false, "title"),
                        b(Rendering.Companion::descriptor, "institution", 2, b.a.c(RenderedInstitution.Companion), Rendering::institution, false, "institution"),
                        b(Rendering.Companion::descriptor, "institution_logo_large", 3, b.a.c(RenderedAssetAppearance.Companion), Rendering::institutionLogoLarge, false, "institutionLogoLarge"),
                        b(Rendering.Companion::descriptor, "header_asset", 4, b.a.c(RenderedAssetAppearance.Companion), Rendering::headerAsset, false, "headerAsset"),
                        b(Rendering.Companion::descriptor, "header", 5, b.a.c(LocalizedString.Companion), Rendering::header, false, "header"),
                        b(Rendering.Companion::descriptor, "selection", 6, b.a.c(Selection.Companion), Rendering::selection, false, "selection"),
                        b(Rendering.Companion::descriptor, "button", 7, b.a.c(ButtonContent.Companion), Rendering::button, false, "button"),
                        b(Rendering.Companion::descriptor, "events", 8, b.a.c(Events.Companion), Rendering::events, false, "events"),
                    )
                )
            }
        }
    }

    data class Actions(
        val action: Action<*>? = null,
        override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
        override val descriptor: f<Actions> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        /**
         * Reads the oneof as a submit action; returns null when the action is Exit or unset, so
         * callers never need to cast Action themselves.
         */
        val submit: ButtonTapAction? get() = (action as? Action.Submit)?.value
        /**
         * Null unless the current oneof case is Exit. At most one of submit and exit is non-null
         * at a time, because both come from the single action field.
         */
        val exit: ExitAction? get() = (action as? Action.Exit)?.value

        override operator fun plus(other: e?): Actions = MessageMerger.merge(this, other)

        /**
         * Each subclass wraps exactly one oneof case; adding a case to the action oneof needs a
         * subclass here, a getter above and a descriptor entry with the oneof flag set.
         */
        sealed class Action<V>(value: V) : e.d<V>(value) {
            class Submit(submit: ButtonTapAction) : Action<ButtonTapAction>(submit)
            class Exit(exit: ExitAction) : Action<ExitAction>(exit)
        }

        data class ButtonTapAction(
            val response: Response? = null,
            override val unknownFields: Map<Int, o> = emptyMap(),
        ) : e {
            override val descriptor: f<ButtonTapAction> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: e?): ButtonTapAction = MessageMerger.merge(this, other)

            data class Response(
                val responseId: String = "",
                override val unknownFields: Map<Int, o> = emptyMap(),
            ) : e {
                override val descriptor: f<Response> get() = Companion.descriptor
                override val protoSize: Int by lazy { super.protoSize }

                override operator fun plus(other: e?): Response = MessageMerger.merge(this, other)

                companion object : e.a<Response> {
                    val defaultInstance: Response by lazy { Response() }

                    override fun unmarshal(u: n): Response {
                        val responseIdRef = Ref.ObjectRef<String>()
                        // An absent response_id decodes as an empty string rather than null,
                        // matching the constructor default, so Response() and a decoded empty
                        // message are equal.
                        responseIdRef.element = ""
                        val unknownFieldsMap = u.a(Response.Companion, ResponseFieldAdapter(responseIdRef))
                        return Response(responseIdRef.element, unknownFieldsMap)
                    }

                    override val descriptor: f<Response> by lazy {
                        f(
                            Response::class,
                            Response.Companion,
                            listOf(
                                b(Response.Companion::descriptor, "response_id", 1, b.a.d.g(), Response::responseId, false, "responseId"),
                            )
                        )
                    }
                }
            }

            companion object : e.a<ButtonTapAction> {
                val defaultInstance: ButtonTapAction by lazy { ButtonTapAction() }

                override fun unmarshal(u: n): ButtonTapAction {
                    val responseRef = Ref.ObjectRef<Response?>()
                    responseRef.element = null
                    // The adapter sets responseRef only when tag 1 is present; otherwise
                    // ButtonTapAction keeps a null response.
                    val unknownFieldsMap = u.a(ButtonTapAction.Companion, ButtonTapActionFieldAdapter(responseRef))
                    return ButtonTapAction(responseRef.element, unknownFieldsMap)
                }

                override val descriptor: f<ButtonTapAction> by lazy {
                    f(
                        ButtonTapAction::class,
                        ButtonTapAction.Companion,
                        listOf(
                            b(ButtonTapAction.Companion::descriptor, "response", 1, b.a.c(Response.Companion), ButtonTapAction::response, false, "response"),
                        )
                    )
                }
            }
        }

        data class ExitAction(
            override val unknownFields: Map<Int, o> = emptyMap(),
        ) : e {
            override val descriptor: f<ExitAction> get() = Companion.descriptor
            override val protoSize: Int by lazy { super.protoSize }

            override operator fun plus(other: e?): ExitAction = MessageMerger.merge(this, other)

            companion object : e.a<ExitAction> {
                val defaultInstance: ExitAction by lazy { ExitAction() }

                override fun unmarshal(u: n): ExitAction {
                    // ExitAction has no known fields, so every tag read goes into unknownFieldsMap
                    // and is carried along unchanged.
                    val unknownFieldsMap = u.a(ExitAction.Companion, ExitActionFieldMap)
                    return ExitAction(unknownFieldsMap)
                }

                override val descriptor: f<ExitAction> by lazy {
                    // An empty field list, so encoding writes only the unknown fields kept from
                    // decoding.
                    f(ExitAction::class, ExitAction.Companion, emptyList())
                }
            }
        }

        companion object : e.a<Actions> {
            val defaultInstance: Actions by lazy { Actions() }

            override fun unmarshal(u: n): Actions {
                // Only the last submit or exit read from the input survives in this one slot,
                // since both tags write to the same action reference.
                val actionRef = Ref.ObjectRef<Action<*>?>()
                actionRef.element = null
                val unknownFieldsMap = u.a(Actions.Companion, ActionsFieldAdapter(actionRef))
                return Actions(actionRef.element, unknownFieldsMap)
            }

            override val descriptor: f<Actions> by lazy {
                f(
                    Actions::class,
                    Actions.Companion,
                    listOf(
                        // both fields belong to the `action` oneof
                        b(Actions.Companion::descriptor, "submit", 1, b.a.c(ButtonTapAction.Companion), Actions::submit, true, "submit"),
                        b(Actions.Companion::descriptor, "exit", 2, b.a.c(ExitAction.Companion), Actions::exit, true, "exit"),
                    )
                )
            }
        }
    }

    companion object : e.a<GridSelectionPane> {
        val defaultInstance: GridSelectionPane by lazy { GridSelectionPane() }

        override fun unmarshal(u: n): GridSelectionPane {
            // GridSelectionPane itself has no declared fields; Rendering and Actions are nested
            // types, not members, so decoding only keeps unknown fields.
            val unknownFieldsMap = u.a(GridSelectionPane.Companion, GridSelectionPaneFieldMap)
            return GridSelectionPane(unknownFieldsMap)
        }

        override val descriptor: f<GridSelectionPane> by lazy {
            // The empty field list means this message encodes only its unknown fields.
            f(GridSelectionPane::class, GridSelectionPane.Companion, emptyList())
        }
    }
}
