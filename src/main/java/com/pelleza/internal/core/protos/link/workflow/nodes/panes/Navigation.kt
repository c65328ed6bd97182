package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField

/**
 * Contains properties such as navigation transitions.
 *
 * @param exitVisible Indicates whether the exit control is visible in this pane.
 * @param backVisible Indicates whether the back control is visible in this pane.
 * @param backStackBehavior Indicates how the back stack is handled.
 * @param transition The transition to use when navigating to this pane.
 */
data class Navigation(
    val exitVisible: Boolean = false,
    val backVisible: Boolean = false,
    val backStackBehavior: BackStackBehavior = BackStackBehavior.fromValue(0),
    val transition: Transition? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * The size is computed once, on first access, by the default Message implementation and then
     * reused; every constructor property is a val, so the cached value is not refreshed later.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Each instance returns the companion's descriptor, so all Navigation values share the one
     * descriptor that is built lazily below.
     */
    override val descriptor: MessageDescriptor<Navigation>
        get() = Companion.descriptor

    /**
     * Merging is handed to MessageMerger.mergeNavigation; this class adds no rules of its own for
     * combining two values.
     */
    override operator fun plus(other: Message?): Navigation = MessageMerger.mergeNavigation(this, other)

    companion object : Message.Companion<Navigation> {
        // Built on first use with every constructor default: both flags false, backStackBehavior
        // from value 0, no transition and no unknown fields.
        private val defaultInstanceHolder by lazy { Navigation() }

        val defaultInstance: Navigation
            get() = defaultInstanceHolder

        // The field entries pass this::descriptor as a property reference rather than its value,
        // so building this descriptor does not read descriptorHolder while it is still being
        // initialized.
        private val descriptorHolder: MessageDescriptor<Navigation> by lazy {
            // Field numbers 1 to 4 here must agree with the branches in unmarshal, and jsonName
            // supplies the camelCase key used for JSON.
            MessageDescriptor(
                Navigation::class,
                this,
                listOf(
                    FieldDescriptor(
                        this::descriptor,
                        "exit_visible",
                        1,
                        FieldDescriptor.Type.Primitive.Bool(),
                        Navigation::exitVisible,
                        jsonName = "exitVisible"
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "back_visible",
                        2,
                        FieldDescriptor.Type.Primitive.Bool(),
                        Navigation::backVisible,
                        jsonName = "backVisible"
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "back_stack_behavior",
                        3,
                        FieldDescriptor.Type.Enum(BackStackBehavior),
                        Navigation::backStackBehavior,
                        jsonName = "backStackBehavior"
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "transition",
                        4,
                        FieldDescriptor.Type.Message(Transition),
                        Navigation::transition,
                        jsonName = "transition"
                    )
                )
            )
        }

        override val descriptor: MessageDescriptor<Navigation>
            get() = descriptorHolder

        // The locals start at the same defaults as the constructor, so any field absent from the
        // input keeps its default in the result.
        override fun unmarshal(u: MessageDecoder): Navigation {
            var exitVisible = false
            var backVisible = false
            var backStackBehavior: BackStackBehavior = BackStackBehavior.fromValue(0)
            var transition: Transition? = null

            // Known fields are assigned by field number; anything else ends up in the returned unknown fields.
            val unknownFields = u.readMessage(Navigation) { fieldNumber, value ->
                when (fieldNumber) {
                    // Each callback overwrites the local, so if a field number arrives twice, the
                    // value from the later call is the one kept.
                    1 -> exitVisible = value as Boolean
                    2 -> backVisible = value as Boolean
                    3 -> backStackBehavior = value as BackStackBehavior
                    // The cast assumes the decoder yields a Transition for field 4, as the
                    // descriptor declares; a value of any other type would throw
                    // ClassCastException.
                    4 -> transition = value as Transition
                }
            }
            // The unknown fields returned by readMessage are carried into the new instance
            // together with the decoded values.
            return Navigation(
                exitVisible = exitVisible,
                backVisible = backVisible,
                backStackBehavior = backStackBehavior,
                transition = transition,
                unknownFields = unknownFields
            )
        }
    }
}
