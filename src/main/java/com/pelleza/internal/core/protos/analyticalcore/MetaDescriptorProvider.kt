package com.pelleza.internal.core.protos.analyticalcore

import com.pelleza.internal.IdStringAdapter
import com.pelleza.internal.MetaIdField
import com.pelleza.internal.MetaPublishedAtField
import com.pelleza.internal.MetaTimestampField
import com.pelleza.internal.PublishedAtTimestampAdapter
import com.pelleza.internal.TimestampLongAdapter
import k1.b
import k1.f
import k1.r.v

/** Builds the descriptor [f] of [Meta] with its fields. */
internal object MetaDescriptorProvider : () -> f<Meta> {
    /**
     * Field numbers 1, 2 and 3 must stay unique and unchanged, since they identify the fields in
     * encoded data.
     */
    override fun invoke(): f<Meta> = f(
        Meta::class,
        Meta.Companion,
        listOf(
            b(
                MetaIdField(Meta.Companion),
                "id",
                1,
                b.a.d.g(),
                IdStringAdapter,
                jsonName = "id"
            ),
            b(
                MetaTimestampField(Meta.Companion),
                "timestamp",
                2,
                b.a.d.f(),
                TimestampLongAdapter,
                jsonName = "timestamp"
            ),
            b(
                MetaPublishedAtField(Meta.Companion),
                "published_at",
                3,
                b.a.c<v>(v),
                PublishedAtTimestampAdapter,
                jsonName = "publishedAt"
            )
        )
    )
}
