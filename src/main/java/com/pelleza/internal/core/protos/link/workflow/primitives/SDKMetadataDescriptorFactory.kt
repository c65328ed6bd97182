package com.pelleza.internal.core.protos.link.workflow.primitives

import com.pelleza.internal.ClientTypeAccessor
import com.pelleza.internal.ClientTypePropertyRef
import com.pelleza.internal.CommitAccessor
import com.pelleza.internal.CommitPropertyRef
import com.pelleza.internal.VersionAccessor
import com.pelleza.internal.VersionPropertyRef
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

/**
 * Field numbers 1 to 3 are wire tags and must stay stable for encoded data to keep decoding.
 */
object SDKMetadataDescriptorFactory : () -> MessageDescriptor<SDKMetadata> {
    override fun invoke(): MessageDescriptor<SDKMetadata> {
        val descFactory = SDKMetadata.Companion
        return MessageDescriptor(
            SDKMetadata::class, SDKMetadata.Companion,
            listOf(
                FieldDescriptor<SDKMetadata, ClientType?>(
                    ClientTypeAccessor(descFactory),
                    "client_type",
                    1,
                    FieldDescriptor.Type.Enum(enumCompanion = ClientType.Companion),
                    ClientTypePropertyRef,
                    jsonName = "clientType"
                ),
                FieldDescriptor<SDKMetadata, String>(
                    VersionAccessor(descFactory),
                    "version",
                    2,
                    FieldDescriptor.Type.Primitive.String(),
                    VersionPropertyRef,
                    jsonName = "version"
                ),
                FieldDescriptor<SDKMetadata, String>(
                    CommitAccessor(descFactory),
                    "commit",
                    3,
                    FieldDescriptor.Type.Primitive.String(),
                    CommitPropertyRef,
                    jsonName = "commit"
                )
            )
        )
    }
}
