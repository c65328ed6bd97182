/*
 * Builds the pbandk descriptor for Equality. Its one string field is other_text_input_id, with
 * number 1 and JSON name otherTextInputId, read through the otherTextInputId property. Equality's
 * companion passes the single instance to lazy, so invoke runs once, on the first access to
 * Equality.descriptor.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Equality
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

public class EqualityDescriptorFactory : () -> MessageDescriptor<Equality> {
    public override operator fun invoke(): MessageDescriptor<Equality> =
            MessageDescriptor(
                Equality::class,
                Equality.Companion,
                listOf(
                    FieldDescriptor(
                        Equality.Companion::descriptor,
                        "other_text_input_id",
                        1,
                        FieldDescriptor.Type.Primitive.String(),
                        Equality::otherTextInputId,
                        jsonName = "otherTextInputId"
                    )
                )
            )

    public companion object {
        public val instance: EqualityDescriptorFactory = EqualityDescriptorFactory()
    }
}
