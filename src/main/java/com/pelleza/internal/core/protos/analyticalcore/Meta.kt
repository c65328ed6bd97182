package com.pelleza.internal.core.protos.analyticalcore

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.MetaFieldSetter
import k1.e
import k1.f
import k1.n
import k1.o
import k1.r.v
import kotlin.jvm.internal.Ref

/**
 * Every field defaults to its zero value, so an instance built with no arguments equals the
 * default instance.
 */
data class Meta(
    val id: String = "",
    val timestamp: Long = 0L,
    val publishedAt: v? = null,
    override val unknownFields: Map<Int, o> = emptyMap(),
) : e {
    override val descriptor: f<Meta> get() = Companion.descriptor

    /**
     * Computed once per instance on first access; safe to cache because every property is a
     * read-only val.
     */
    override val protoSize: Int by lazy {
        e.b.a(this)
    }

    /**
     * Merges the contents of the message [other] into "this" message.
     *
     * See [com.pelleza.internal.MessageMerger.mergeMeta] for more info.
     */
    override operator fun plus(other: e?): Meta = MessageMerger.mergeMeta(this, other)

    companion object : e.a<Meta> {
        val defaultInstance: Meta by lazy(MetaDefaultInstanceProvider)

        override val descriptor: f<Meta> by lazy(MetaDescriptorProvider)

        override fun unmarshal(u: n): Meta {
            // The field setter writes each decoded field into these holders.
            val id = Ref.ObjectRef<String>()
            // Preset to the field default so a field absent from the input keeps its zero value
            // instead of staying unset.
            id.element = ""
            val timestamp = Ref.LongRef()
            timestamp.element = 0L
            val publishedAt = Ref.ObjectRef<v?>()
            publishedAt.element = null
            val unknownFields = u.a(Meta.Companion, MetaFieldSetter(id, timestamp, publishedAt))
            // Argument order must match the constructor: id, timestamp, publishedAt,
            // unknownFields.
            return Meta(id.element, timestamp.element, publishedAt.element, unknownFields)
        }
    }
}
