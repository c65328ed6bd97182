/*
 * Builds the pbandk descriptor for Locale, with display_language as a plain string at field 1 and
 * country_codes as a repeated string at field 2, each with its getter and JSON name.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object LocaleDescriptorFactory : () -> MessageDescriptor<Locale> {
    override fun invoke(): MessageDescriptor<Locale> {
        val lisDescriptorFactory = Locale.Companion
        // Field numbers 1 and 2 must match the branches in Locale.unmarshal; the property
        // references let encoding read each value back from an instance.
        return MessageDescriptor(
            Locale::class, Locale.Companion,
            listOf(
                FieldDescriptor<Locale, String>(
                    lisDescriptorFactory::descriptor,
                    "display_language",
                    1,
                    FieldDescriptor.Type.Primitive.String(),
                    Locale::displayLanguage,
                    jsonName = "displayLanguage"
                ),
                FieldDescriptor(
                    lisDescriptorFactory::descriptor,
                    "country_codes",
                    2,
                    FieldDescriptor.Type.Repeated<String>(valueType = FieldDescriptor.Type.Primitive.String()),
                    Locale::countryCodes,
                    jsonName = "countryCodes"
                )
            )
        )
    }
}
