package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.ValueMaximumGetter
import com.pelleza.internal.ValueMaximumSetter
import com.pelleza.internal.ValueMinimumGetter
import com.pelleza.internal.ValueMinimumSetter
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Value
import k1.r.p
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

/**
 * Bounds are sent as wrapped messages, which is what lets an unset bound stay null.
 */
public class ValueDescriptorFactory : () -> MessageDescriptor<Value> {
    public override operator fun invoke(): MessageDescriptor<Value> =
            MessageDescriptor(
                Value::class,
                Value.Companion,
                listOf(
                    FieldDescriptor(
                        ValueMinimumGetter(
                            Value.Companion
                        ),
                        "minimum",
                        1,
                        FieldDescriptor.Type.Message(p.e_3),
                        ValueMinimumSetter.instance,
                        jsonName = "minimum"
                    ),
                    FieldDescriptor(
                        ValueMaximumGetter(
                            Value.Companion
                        ),
                        "maximum",
                        2,
                        FieldDescriptor.Type.Message(p.e_3),
                        ValueMaximumSetter.instance,
                        jsonName = "maximum"
                    )
                )
            )

    public companion object {
        public val instance: ValueDescriptorFactory = ValueDescriptorFactory()
    }
}
