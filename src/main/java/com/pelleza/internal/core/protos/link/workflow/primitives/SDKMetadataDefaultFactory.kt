/*
 * Supplies the all-default SDKMetadata that SDKMetadata.defaultInstance caches lazily.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

object SDKMetadataDefaultFactory : () -> SDKMetadata {
    override fun invoke(): SDKMetadata = SDKMetadata()
}
