/*
 * Builds the pbandk descriptor for TextInputValidation, whose only field, rules (number 1), is a
 * repeated Rule message read from the rules property. Because the field is repeated, the decoder
 * may report field 1 several times, and TextInputValidation.unmarshal appends each batch rather
 * than replacing the earlier ones.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

public class TextInputValidationDescriptorFactory :
        () -> MessageDescriptor<TextInputValidation> {
    public override operator fun invoke(): MessageDescriptor<TextInputValidation> =
            MessageDescriptor(
                TextInputValidation::class,
                TextInputValidation.Companion,
                listOf(
                    FieldDescriptor(
                        TextInputValidation.Companion::descriptor,
                        "rules",
                        1,
                        FieldDescriptor.Type.Repeated(
                            FieldDescriptor.Type
                                .Message(TextInputValidation.Rule.Companion)
                        ),
                        TextInputValidation::rules,
                        jsonName = "rules"
                    )
                )
            )

    public companion object {
        public val instance: TextInputValidationDescriptorFactory = TextInputValidationDescriptorFactory()
    }
}
