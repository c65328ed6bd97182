/*
 * Builds the field table pbandk uses to encode, decode and map Meta to JSON, linking each proto
 * field's name, number and type to its Kotlin property. Meta's companion invokes it lazily, once,
 * to create its descriptor.
 */
package com.pelleza.internal.core.protos.analyticalcore

import pbandk.FieldDescriptor
import pbandk.MessageDescriptor
import pbandk.wkt.Timestamp

/** Builds the [MessageDescriptor] of [Meta] with its fields. */
internal object MetaDescriptorProvider : () -> MessageDescriptor<Meta> {
    /**
     * Field numbers 1 to 3 must match the cases in Meta.unmarshal, and jsonName sets the camelCase
     * JSON key, so published_at appears as publishedAt.
     */
    override fun invoke(): MessageDescriptor<Meta> = MessageDescriptor(
        Meta::class,
        Meta.Companion,
        listOf(
            FieldDescriptor(
                Meta.Companion::descriptor,
                "id",
                1,
                FieldDescriptor.Type.Primitive.String(),
                Meta::id,
                jsonName = "id"
            ),
            FieldDescriptor(
                Meta.Companion::descriptor,
                "timestamp",
                2,
                FieldDescriptor.Type.Primitive.Int64(),
                Meta::timestamp,
                jsonName = "timestamp"
            ),
            FieldDescriptor(
                Meta.Companion::descriptor,
                "published_at",
                3,
                FieldDescriptor.Type.Message<Timestamp>(Timestamp),
                Meta::publishedAt,
                jsonName = "publishedAt"
            )
        )
    )
}
