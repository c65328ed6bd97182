package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger

import k1.b
import k1.e
import k1.f
import k1.n
import k1.o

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
    override val unknownFields: Map<Int, o> = emptyMap()
) : e {
    /**
     * Computed once on first access. This holds only because every property is a val, so the size
     * cannot go stale.
     */
    override val protoSize: Int by lazy { e.b.a(this) }

    override val descriptor: f<Navigation>
        get() = Companion.descriptor

    /**
     * Merging is delegated to MessageMerger.mergeNavigation, which also accepts a null other.
     */
    override operator fun plus(other: e?): Navigation = MessageMerger.mergeNavigation(this, other)

    companion object : e.a<Navigation> {
        // A single shared instance with all defaults, created on first access.
        private val defaultInstanceHolder by lazy { Navigation() }

        val defaultInstance: Navigation
            get() = defaultInstanceHolder

        // Built lazily on first use. Field numbers 1 to 4 and their JSON names define the wire and
        // JSON format, so changing one breaks compatibility with existing data.
        private val descriptorHolder: f<Navigation> by lazy {
            f(
                Navigation::class,
                this,
                listOf(
                    b(
                        this::descriptor,
                        "exit_visible",
                        1,
                        b.a.d.a_2(),
                        Navigation::exitVisible,
                        jsonName = "exitVisible"
                    ),
                    b(
                        this::descriptor,
                        "back_visible",
                        2,
                        b.a.d.a_2(),
                        Navigation::backVisible,
                        jsonName = "backVisible"
                    ),
                    b(
                        this::descriptor,
                        "back_stack_behavior",
                        3,
                        b.a.a_2(BackStackBehavior),
                        Navigation::backStackBehavior,
                        jsonName = "backStackBehavior"
                    ),
                    b(
                        this::descriptor,
                        "transition",
                        4,
                        b.a.c(Transition),
                        Navigation::transition,
                        jsonName = "transition"
                    )
                )
            )
        }

        override val descriptor: f<Navigation>
            get() = descriptorHolder

        override fun unmarshal(u: n): Navigation {
            var exitVisible = false
            var backVisible = false
            // Matches the constructor default, so a message without field 3 decodes equal to
            // Navigation().
            var backStackBehavior: BackStackBehavior = BackStackBehavior.fromValue(0)
            var transition: Transition? = null

            // Known fields are assigned by field number; anything else ends up in the returned unknown fields.
            val unknownFields = u.a(Navigation) { fieldNumber, value ->
                when (fieldNumber) {
                    // Field numbers here must match those declared in descriptorHolder. Each cast
                    // relies on the type the descriptor gives that number.
                    1 -> exitVisible = value as Boolean
                    2 -> backVisible = value as Boolean
                    3 -> backStackBehavior = value as BackStackBehavior
                    // If field 4 never appears, transition stays null. If a field appears more
                    // than once, the later value overwrites the earlier one.
                    4 -> transition = value as Transition
                }
            }
            // Unknown fields are kept on the instance rather than dropped.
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
