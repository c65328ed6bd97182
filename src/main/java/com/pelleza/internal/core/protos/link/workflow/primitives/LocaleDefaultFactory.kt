/*
 * Supplies the empty Locale that Locale.defaultInstance caches on first access.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

object LocaleDefaultFactory : () -> Locale {
    override fun invoke(): Locale = Locale()
}
