/*
 * Builds the pbandk descriptor for Value, typing minimum (1) and maximum (2) as Int64Value wrapper
 * messages instead of plain int64. The wrapper lets the properties be Long?: a bound left out
 * stays null, while a bound of 0 is still written and read back as 0. In Length's int32 fields, by
 * contrast, 0 and unset look the same.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Value
import pbandk.wkt.Int64Value
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

public class ValueDescriptorFactory : () -> MessageDescriptor<Value> {
    public override operator fun invoke(): MessageDescriptor<Value> =
            MessageDescriptor(
                Value::class,
                Value.Companion,
                listOf(
                    FieldDescriptor(
                        Value.Companion::descriptor,
                        "minimum",
                        1,
                        FieldDescriptor.Type.Message(Int64Value.Companion),
                        Value::minimum,
                        jsonName = "minimum"
                    ),
                    FieldDescriptor(
                        Value.Companion::descriptor,
                        "maximum",
                        2,
                        FieldDescriptor.Type.Message(Int64Value.Companion),
                        Value::maximum,
                        jsonName = "maximum"
                    )
                )
            )

    public companion object {
        public val instance: ValueDescriptorFactory = ValueDescriptorFactory()
    }
}
