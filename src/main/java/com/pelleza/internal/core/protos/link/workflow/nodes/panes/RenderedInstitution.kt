/*
 * An immutable protobuf message, built on pbandk, with four fields: an optional localized name, a
 * brand URL string, an optional logo and a primary color string, plus any unknown fields kept from
 * decoding. The companion's unmarshal reads an encoded message field by field into local refs and
 * then builds one instance from them. The lazily built descriptor maps field numbers 1 to 4 to
 * these properties for pbandk's generic handling. Merging is handed to MessageMerger, and the
 * encoded size is computed once per instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageDecoder
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

data class RenderedInstitution(
    /**
     * the name of the institution
     */
    val name: LocalizedString? = null,
    val brandUrl: String = "",
    /**
     * The institution logo
     */
    val logo: RenderedAssetAppearance? = null,
    val primaryColor: String = "",
    override val unknownFields: Map<Int, UnknownField> = mapOf(),
) : Message {

    /**
     * Every instance returns the one shared descriptor from the companion rather than building its
     * own.
     */
    override val descriptor: MessageDescriptor<RenderedInstitution> get() = RenderedInstitution.descriptor

    override val protoSize: Int
        get() = protoSizeDelegate.value

    /**
     * Caches the size from the Message default on first read; because all properties are vals, the
     * cached value matches the instance for its whole life.
     */
    private val protoSizeDelegate = lazy {
        super.protoSize
    }

    /**
     * Hands the merge to MessageMerger.merge, which returns a RenderedInstitution.
     */
    override operator fun plus(other: Message?): RenderedInstitution {
        return MessageMerger.merge(this, other)
    }

    companion object : Message.Companion<RenderedInstitution> {

        val defaultInstance: RenderedInstitution get() = defaultInstanceDelegate.value

        override val descriptor: MessageDescriptor<RenderedInstitution> get() = descriptorDelegate.value

        override fun unmarshal(u: MessageDecoder): RenderedInstitution {
            // Each ref starts at the same default as the constructor, so a field missing from the
            // input keeps its default; input with only field 2 yields name null, logo null and
            // primaryColor "".
            val nameRef = Ref.ObjectRef<LocalizedString?>().apply { element = null }
            val brandUrlRef = Ref.ObjectRef<String>().apply { element = "" }
            val logoRef = Ref.ObjectRef<RenderedAssetAppearance?>().apply { element = null }
            val primaryColorRef = Ref.ObjectRef<String>().apply { element = "" }
            // Reading fills the refs, so it has to happen before they are read below
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // A repeated field number overwrites the earlier value. Numbers outside 1 to 4
                    // match no branch and are not stored here; readMessage returns its map, which
                    // becomes unknownFields.
                    1 -> nameRef.element = fieldValue as LocalizedString
                    2 -> brandUrlRef.element = fieldValue as String
                    3 -> logoRef.element = fieldValue as RenderedAssetAppearance
                    4 -> primaryColorRef.element = fieldValue as String
                }
            }
            // Arguments are positional and must stay in constructor order: name, brandUrl, logo,
            // primaryColor, unknownFields.
            return RenderedInstitution(
                nameRef.element,
                brandUrlRef.element,
                logoRef.element,
                primaryColorRef.element,
                unknownFields,
            )
        }

        /**
         * Builds an instance with every field at its default the first time defaultInstance is
         * read.
         */
        private val defaultInstanceDelegate = lazy {
            com.pelleza.internal.core.protos.link.workflow.nodes.panes.RenderedInstitution()
        }

        /**
         * Each entry links the message through this::descriptor, a reference rather than a value,
         * so the lazy descriptor can point to itself while it is being built. Each entry then
         * gives the proto field name, number, type, property getter, a false oneof flag and the
         * camelCase JSON name.
         */
        private val descriptorDelegate: Lazy<MessageDescriptor<RenderedInstitution>> = lazy {
            MessageDescriptor(
                RenderedInstitution::class,
                RenderedInstitution,
                listOf(
                    FieldDescriptor(
                        this::descriptor,
                        "name",
                        1,
                        FieldDescriptor.Type.Message(LocalizedString.Companion),
                        RenderedInstitution::name,
                        false,
                        "name",
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "brand_url",
                        2,
                        FieldDescriptor.Type.Primitive.String(),
                        RenderedInstitution::brandUrl,
                        false,
                        "brandUrl",
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "logo",
                        3,
                        FieldDescriptor.Type.Message(RenderedAssetAppearance.Companion),
                        RenderedInstitution::logo,
                        false,
                        "logo",
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "primary_color",
                        4,
                        FieldDescriptor.Type.Primitive.String(),
                        RenderedInstitution::primaryColor,
                        false,
                        "primaryColor",
                    ),
                ),
            )
        }
    }
}
