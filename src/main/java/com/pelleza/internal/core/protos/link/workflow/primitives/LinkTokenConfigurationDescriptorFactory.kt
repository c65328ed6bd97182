/*
 * Builds the pbandk descriptor for LinkTokenConfiguration, listing its three string fields with
 * their proto names, field numbers, property getters and JSON names. The companion's lazy
 * descriptor calls it once, the first time the descriptor is needed.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object LinkTokenConfigurationDescriptorFactory : () -> MessageDescriptor<LinkTokenConfiguration> {
    override fun invoke(): MessageDescriptor<LinkTokenConfiguration> {
        // The companion's descriptor property is passed below as a reference rather than read, so
        // the field descriptors reach the message descriptor later instead of while this call is
        // still building it.
        val lisDescriptorFactory = LinkTokenConfiguration.Companion
        // Field numbers 1 to 3 here must match the branches in LinkTokenConfiguration.unmarshal,
        // and jsonName gives each field its camelCase JSON key.
        return MessageDescriptor(
            LinkTokenConfiguration::class, LinkTokenConfiguration.Companion,
            listOf(
                FieldDescriptor<LinkTokenConfiguration, String>(
                    lisDescriptorFactory::descriptor,
                    "link_token",
                    1,
                    FieldDescriptor.Type.Primitive.String(),
                    LinkTokenConfiguration::linkToken,
                    jsonName = "linkToken"
                ),
                FieldDescriptor<LinkTokenConfiguration, String>(
                    lisDescriptorFactory::descriptor,
                    "link_open_id",
                    2,
                    FieldDescriptor.Type.Primitive.String(),
                    LinkTokenConfiguration::linkOpenId,
                    jsonName = "linkOpenId"
                ),
                FieldDescriptor<LinkTokenConfiguration, String>(
                    lisDescriptorFactory::descriptor,
                    "link_persistent_id",
                    3,
                    FieldDescriptor.Type.Primitive.String(),
                    LinkTokenConfiguration::linkPersistentId,
                    jsonName = "linkPersistentId"
                )
            )
        )
    }
}
