package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.FieldAssigner
import com.pelleza.internal.MessageMerger
import k1.b
import k1.e
import k1.f
import k1.n
import k1.o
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
    override val unknownFields: Map<Int, o> = mapOf(),
) : e {

    /**
     * All instances share the one descriptor built lazily in the companion, so it is not rebuilt
     * per message.
     */
    override val descriptor: f<RenderedInstitution> get() = RenderedInstitution.descriptor

    override val protoSize: Int
        get() = protoSizeDelegate.value

    /**
     * The size is computed once on first use; this is sound only because every field is a val, so
     * the message cannot change after construction.
     */
    private val protoSizeDelegate = lazy {
        super.protoSize
    }

    override operator fun plus(other: e?): RenderedInstitution {
        return MessageMerger.merge(this, other)
    }

    companion object : e.a<RenderedInstitution> {

        val defaultInstance: RenderedInstitution get() = defaultInstanceDelegate.value

        override val descriptor: f<RenderedInstitution> get() = descriptorDelegate.value

        /**
         * Fields absent from the input keep the defaults set here: null for the nested messages
         * and "" for the strings.
         */
        override fun unmarshal(u: n): RenderedInstitution {
            val nameRef = Ref.ObjectRef<LocalizedString?>().apply { element = null }
            val brandUrlRef = Ref.ObjectRef<String>().apply { element = "" }
            val logoRef = Ref.ObjectRef<RenderedAssetAppearance?>().apply { element = null }
            val primaryColorRef = Ref.ObjectRef<String>().apply { element = "" }
            // Reading fills the refs, so it has to happen before they are read below
            val unknownFields = u.a(this, FieldAssigner(nameRef, brandUrlRef, logoRef, primaryColorRef))
            return RenderedInstitution(
                nameRef.element,
                brandUrlRef.element,
                logoRef.element,
                primaryColorRef.element,
                unknownFields,
            )
        }

        /**
         * Built on first access with all fields at their defaults, so it equals any message
         * decoded from empty input.
         */
        private val defaultInstanceDelegate = lazy {
            com.pelleza.internal.core.protos.link.workflow.nodes.panes.RenderedInstitution()
        }

        /**
         * Field numbers 1 to 4 and the snake_case names are what is written and read; renaming a
         * Kotlin property changes only the last argument, but changing a number breaks
         * compatibility with existing data.
         */
        private val descriptorDelegate: Lazy<f<RenderedInstitution>> = lazy {
            f(
                RenderedInstitution::class,
                RenderedInstitution,
                listOf(
                    b(
                        this::descriptor,
                        "name",
                        1,
                        b.a.c(LocalizedString.Companion),
                        RenderedInstitution::name,
                        false,
                        "name",
                    ),
                    b(
                        this::descriptor,
                        "brand_url",
                        2,
                        b.a.d.g(),
                        RenderedInstitution::brandUrl,
                        false,
                        "brandUrl",
                    ),
                    b(
                        this::descriptor,
                        "logo",
                        3,
                        b.a.c(RenderedAssetAppearance.Companion),
                        RenderedInstitution::logo,
                        false,
                        "logo",
                    ),
                    b(
                        this::descriptor,
                        "primary_color",
                        4,
                        b.a.d.g(),
                        RenderedInstitution::primaryColor,
                        false,
                        "primaryColor",
                    ),
                ),
            )
        }
    }
}
