/*
 * Builds the pbandk descriptor for SDKMetadata, pairing each of its three fields with a proto
 * name, number, type, getter and JSON name; the companion's lazy descriptor invokes it once.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

object SDKMetadataDescriptorFactory : () -> MessageDescriptor<SDKMetadata> {
    override fun invoke(): MessageDescriptor<SDKMetadata> {
        // Its descriptor property is passed below by reference, so the field descriptors reach the
        // message descriptor later rather than while this call builds it.
        val descFactory = SDKMetadata.Companion
        // Field 1 is declared as an enum, so ClientType.Companion converts between wire numbers
        // and ClientType values; numbers 1 to 3 must match SDKMetadata.unmarshal.
        return MessageDescriptor(
            SDKMetadata::class, SDKMetadata.Companion,
            listOf(
                FieldDescriptor<SDKMetadata, ClientType?>(
                    descFactory::descriptor,
                    "client_type",
                    1,
                    FieldDescriptor.Type.Enum(enumCompanion = ClientType.Companion),
                    SDKMetadata::clientType,
                    jsonName = "clientType"
                ),
                FieldDescriptor<SDKMetadata, String>(
                    descFactory::descriptor,
                    "version",
                    2,
                    FieldDescriptor.Type.Primitive.String(),
                    SDKMetadata::version,
                    jsonName = "version"
                ),
                FieldDescriptor<SDKMetadata, String>(
                    descFactory::descriptor,
                    "commit",
                    3,
                    FieldDescriptor.Type.Primitive.String(),
                    SDKMetadata::commit,
                    jsonName = "commit"
                )
            )
        )
    }
}
