/*
 * Models a locale message as an immutable pbandk message, with a display language string in field
 * 1 and a repeated list of country codes in field 2. unmarshal decodes the wire form, gathering
 * every country-code occurrence into one list. LocaleDescriptorFactory supplies the lazily built
 * descriptor, and LocaleDefaultFactory supplies the cached default instance.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import com.pelleza.internal.MessageMerger
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

data class Locale(
    val displayLanguage: String = "",
    val countryCodes: List<String> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): Locale = MessageMerger.merge(this, other)
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: MessageDescriptor<Locale>
        get() = Companion.descriptor

    companion object : Message.Companion<Locale> {
        override val descriptor: MessageDescriptor<Locale> by lazy(LocaleDescriptorFactory)
        val defaultInstance: Locale by lazy(LocaleDefaultFactory)
        override fun unmarshal(u: MessageDecoder): Locale {
            // The field reader stores each decoded value into these refs
            val displayLanguage = Ref.ObjectRef<String>()
            displayLanguage.element = ""
            // Stays null when no country code was read
            var countryCodes = Ref.ObjectRef<ListWithSize.Builder<String>?>()
            countryCodes.element = null
            val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> displayLanguage.element = fieldValue as String
                    // Each field-2 occurrence hands over a sequence, which is appended to a single
                    // builder created on first use. Codes spread over several occurrences, for
                    // example ["US"] then ["CA", "MX"], end up as three entries in read order.
                    2 -> countryCodes.element = (countryCodes.element ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<String> }
                }
            }
            // fixed turns the builder into the list field; the builder is still null when field 2
            // never appeared.
            return Locale(displayLanguage.element, ListWithSize.Builder.fixed(countryCodes.element), unknownFields)
        }
    }
}
