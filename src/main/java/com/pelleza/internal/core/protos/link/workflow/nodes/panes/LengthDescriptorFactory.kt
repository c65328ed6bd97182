package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MaximumGetter
import com.pelleza.internal.MaximumSetter
import com.pelleza.internal.MinimumGetter
import com.pelleza.internal.MinimumSetter
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Length
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

/**
 * minimum and maximum are fields 1 and 2; both use the same field type.
 */
public class LengthDescriptorFactory : () -> MessageDescriptor<Length> {
    public override operator fun invoke(): MessageDescriptor<Length> =
            MessageDescriptor(
                Length::class,
                Length.Companion,
                listOf(
                    FieldDescriptor(MinimumGetter(Length.Companion),
                        "minimum", 1, k1.b.a.d.h(), MinimumSetter.instance,
                        jsonName = "minimum"),
                    FieldDescriptor(
                        MaximumGetter(
                            Length.Companion
                        ),
                        "maximum",
                        2,
                        k1.b.a.d.h(),
                        MaximumSetter.instance,
                        jsonName = "maximum"
                    )
                )
            )

    public companion object {
        public val instance: LengthDescriptorFactory = LengthDescriptorFactory()
    }
}
