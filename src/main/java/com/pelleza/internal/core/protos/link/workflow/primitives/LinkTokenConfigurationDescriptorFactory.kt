package com.pelleza.internal.core.protos.link.workflow.primitives

import com.pelleza.internal.LinkOpenIdAccessor
import com.pelleza.internal.LinkOpenIdPropertyRef
import com.pelleza.internal.LinkPersistentIdAccessor
import com.pelleza.internal.LinkPersistentIdPropertyRef
import com.pelleza.internal.LinkTokenAccessor
import com.pelleza.internal.LinkTokenPropertyRef
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

/**
 * Field numbers 1 to 3 are the wire tags; changing one breaks decoding of data written under the
 * old number.
 */
object LinkTokenConfigurationDescriptorFactory : () -> MessageDescriptor<LinkTokenConfiguration> {
    override fun invoke(): MessageDescriptor<LinkTokenConfiguration> {
        // Every accessor is given the companion so it can reach the message type's descriptor.
        val lisDescriptorFactory = LinkTokenConfiguration.Companion
        // The order of this list follows the field numbers, which fixes the order in which fields
        // are encoded.
        return MessageDescriptor(
            LinkTokenConfiguration::class, LinkTokenConfiguration.Companion,
            listOf(
                FieldDescriptor<LinkTokenConfiguration, String>(
                    LinkTokenAccessor(lisDescriptorFactory),
                    "link_token",
                    1,
                    FieldDescriptor.Type.Primitive.String(),
                    LinkTokenPropertyRef,
                    jsonName = "linkToken"
                ),
                FieldDescriptor<LinkTokenConfiguration, String>(
                    LinkOpenIdAccessor(lisDescriptorFactory),
                    "link_open_id",
                    2,
                    FieldDescriptor.Type.Primitive.String(),
                    LinkOpenIdPropertyRef,
                    jsonName = "linkOpenId"
                ),
                FieldDescriptor<LinkTokenConfiguration, String>(
                    LinkPersistentIdAccessor(lisDescriptorFactory),
                    "link_persistent_id",
                    3,
                    FieldDescriptor.Type.Primitive.String(),
                    LinkPersistentIdPropertyRef,
                    jsonName = "linkPersistentId"
                )
            )
        )
    }
}
