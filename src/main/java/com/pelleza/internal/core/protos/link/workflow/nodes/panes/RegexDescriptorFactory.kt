/*
 * Builds the pbandk descriptor for the Regex rule message, with one string field, regex, numbered
 * 1 and read from Regex::regex. The import binds Regex to the nested message, so Regex::class and
 * Regex.Companion refer to it and not to kotlin.text.Regex.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Regex
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

public class RegexDescriptorFactory : () -> MessageDescriptor<Regex> {
    public override operator fun invoke(): MessageDescriptor<Regex> =
            MessageDescriptor(
                Regex::class,
                Regex.Companion,
                listOf(
                    FieldDescriptor(
                        Regex.Companion::descriptor,
                        "regex",
                        1,
                        FieldDescriptor.Type.Primitive.String(),
                        Regex::regex,
                        jsonName = "regex"
                    )
                )
            )

    public companion object {
        public val instance: RegexDescriptorFactory = RegexDescriptorFactory()
    }
}
