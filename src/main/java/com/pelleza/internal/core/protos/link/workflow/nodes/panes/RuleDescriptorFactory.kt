package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.DisplayErrorGetter
import com.pelleza.internal.DisplayErrorSetter
import com.pelleza.internal.EqualityGetter
import com.pelleza.internal.EqualitySetter
import com.pelleza.internal.LengthGetter
import com.pelleza.internal.LengthSetter
import com.pelleza.internal.RegexGetter
import com.pelleza.internal.RegexSetter
import com.pelleza.internal.ValueGetter
import com.pelleza.internal.ValueSetter
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

/**
 * display_error is field 1; the four checks are fields 2 to 5 and are marked as one oneof.
 */
public class RuleDescriptorFactory : () -> MessageDescriptor<Rule> {
    public override operator fun invoke(): MessageDescriptor<Rule> =
            MessageDescriptor(
                Rule::class,
                Rule.Companion,
                listOf(
                    FieldDescriptor(
                        DisplayErrorGetter(
                            Rule.Companion
                        ),
                        "display_error",
                        1,
                        FieldDescriptor.Type
                            .Message(LocalizedString.Companion),
                        DisplayErrorSetter.instance,
                        jsonName = "displayError"
                    ),
                    FieldDescriptor(LengthGetter(Rule.Companion), "length", 2, FieldDescriptor.Type.Message(Rule.Length.Companion), LengthSetter.instance, true, "length"),
                    FieldDescriptor(ValueGetter(Rule.Companion), "value", 3, FieldDescriptor.Type.Message(Rule.Value.Companion), ValueSetter.instance, true, "value"),
                    FieldDescriptor(RegexGetter(Rule.Companion), "regex", 4, FieldDescriptor.Type.Message(Rule.Regex.Companion), RegexSetter.instance, true, "regex"),
                    FieldDescriptor(EqualityGetter(Rule.Companion), "equality", 5, FieldDescriptor.Type.Message(Rule.Equality.Companion), EqualitySetter.instance, true, "equality")
                )
            )

    public companion object {
        public val instance: RuleDescriptorFactory = RuleDescriptorFactory()
    }
}
