/*
 * Supplies the all-default instance that LinkTokenConfiguration.defaultInstance caches lazily.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

object LinkTokenConfigurationDefaultFactory : () -> LinkTokenConfiguration {
    override fun invoke(): LinkTokenConfiguration = LinkTokenConfiguration()
}
