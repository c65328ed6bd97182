/*
 * Builds the pbandk descriptor for Length: two int32 fields, minimum as number 1 and maximum as
 * number 2, each read from the matching property. These numbers must agree with the when branches
 * in Length.unmarshal, which assign by field number. Changing them here alone would make encoding
 * and decoding disagree.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Length
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

public class LengthDescriptorFactory : () -> MessageDescriptor<Length> {
    public override operator fun invoke(): MessageDescriptor<Length> =
            MessageDescriptor(
                Length::class,
                Length.Companion,
                listOf(
                    FieldDescriptor(Length.Companion::descriptor,
                        "minimum", 1, FieldDescriptor.Type.Primitive.Int32(), Length::minimum,
                        jsonName = "minimum"),
                    FieldDescriptor(
                        Length.Companion::descriptor,
                        "maximum",
                        2,
                        FieldDescriptor.Type.Primitive.Int32(),
                        Length::maximum,
                        jsonName = "maximum"
                    )
                )
            )

    public companion object {
        public val instance: LengthDescriptorFactory = LengthDescriptorFactory()
    }
}
