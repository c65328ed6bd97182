package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.MessageMerger
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * An asset with the variant to show in dark mode.
 */
data class RenderedAssetAppearance(
    val source: RenderedAsset? = null,
    val darkAppearance: RenderedAsset? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Read from the companion on every call, so all instances share one descriptor.
     */
    override val descriptor: MessageDescriptor<RenderedAssetAppearance> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    override operator fun plus(other: Message?): RenderedAssetAppearance = MessageMerger.merge(this, other)

    companion object : Message.Companion<RenderedAssetAppearance> {
        val defaultInstance: RenderedAssetAppearance by lazy { RenderedAssetAppearance() }

        // Field numbers 1 and 2 are the wire tags; renumbering breaks reading data encoded with
        // the old numbers.
        override val descriptor: MessageDescriptor<RenderedAssetAppearance> by lazy {
            MessageDescriptor(RenderedAssetAppearance::class, this, listOf(
                FieldDescriptor(this::descriptor, "source", 1, FieldDescriptor.Type.Message(RenderedAsset.Companion), RenderedAssetAppearance::source, false, "source"),
                FieldDescriptor(this::descriptor, "dark_appearance", 2, FieldDescriptor.Type.Message(RenderedAsset.Companion), RenderedAssetAppearance::darkAppearance, false, "darkAppearance")
            ))
        }

        // Both assets stay null when absent, so a message with only field 1 yields a source and no
        // darkAppearance. A second occurrence of either field replaces the first rather than
        // merging.
        override fun unmarshal(u: MessageDecoder): RenderedAssetAppearance {
            var source: RenderedAsset? = null
            var darkAppearance: RenderedAsset? = null
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> source = fieldValue as RenderedAsset
                    2 -> darkAppearance = fieldValue as RenderedAsset
                }
            }
            return RenderedAssetAppearance(source, darkAppearance, unknownFields)
        }
    }
}
