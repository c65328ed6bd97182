/*
 * Builds the pbandk descriptor for Rule. display_error (1) is a LocalizedString message, and
 * length, value, regex and equality (2 to 5) are messages whose types are given by their own
 * companions. Fields 2 to 5 are read through Rule's derived getters, so for any Rule at most one
 * of them is non-null.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

public class RuleDescriptorFactory : () -> MessageDescriptor<Rule> {
    /**
     * The positional true on fields 2 to 5 is pbandk's oneofMember flag. It groups them as the
     * oneof that Rule.unmarshal stores in its single validation box; display_error carries no such
     * flag.
     */
    public override operator fun invoke(): MessageDescriptor<Rule> =
            MessageDescriptor(
                Rule::class,
                Rule.Companion,
                listOf(
                    FieldDescriptor(
                        Rule.Companion::descriptor,
                        "display_error",
                        1,
                        FieldDescriptor.Type
                            .Message(LocalizedString.Companion),
                        Rule::displayError,
                        jsonName = "displayError"
                    ),
                    FieldDescriptor(Rule.Companion::descriptor, "length", 2, FieldDescriptor.Type.Message(Rule.Length.Companion), Rule::length, true, "length"),
                    FieldDescriptor(Rule.Companion::descriptor, "value", 3, FieldDescriptor.Type.Message(Rule.Value.Companion), Rule::value, true, "value"),
                    FieldDescriptor(Rule.Companion::descriptor, "regex", 4, FieldDescriptor.Type.Message(Rule.Regex.Companion), Rule::regex, true, "regex"),
                    FieldDescriptor(Rule.Companion::descriptor, "equality", 5, FieldDescriptor.Type.Message(Rule.Equality.Companion), Rule::equality, true, "equality")
                )
            )

    public companion object {
        public val instance: RuleDescriptorFactory = RuleDescriptorFactory()
    }
}
