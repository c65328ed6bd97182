/*
 * Defines a pbandk protobuf message that carries SDK metadata, device metadata, a locale, a
 * workflow version override string and a one-of configuration. The configuration holds either a
 * link configuration or a link token configuration. Decoding goes through unmarshal, which
 * collects values by field number from a MessageDecoder and builds one immutable instance. The
 * lazily built descriptor maps each field number to its proto name, JSON name, type and getter.
 * The two one-of variants share the single configuration property and are read back through
 * computed getters that downcast it.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.MessageMerger
import com.pelleza.internal.core.protos.link.workflow.primitives.DeviceMetadata
import com.pelleza.internal.core.protos.link.workflow.primitives.LinkConfiguration
import com.pelleza.internal.core.protos.link.workflow.primitives.LinkTokenConfiguration
import com.pelleza.internal.core.protos.link.workflow.primitives.Locale
import com.pelleza.internal.core.protos.link.workflow.primitives.SDKMetadata
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Request to start a Link workflow session
 */
data class LinkWorkflowStartRequest(
    /**
     * Metadata about the SDK client
     */
    val sdkMetadata: SDKMetadata? = null,
    /**
     * Information about the device
     */
    val deviceMetadata: DeviceMetadata? = null,
    /**
     * The locale for the flow that is being started
     */
    val locale: Locale? = null,
    val workflowVersionOverride: String = "",
    /**
     * Either a link configuration or a link token configuration
     */
    val configuration: LinkWorkflowStartRequest.Configuration<*>? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {

    /**
     * Yields null unless configuration holds the LinkConfiguration variant; the descriptor uses
     * this getter as the accessor for field 4.
     */
    val linkConfiguration: LinkConfiguration?
        get() = (configuration as? Configuration.LinkConfiguration)?.value

    /**
     * Same downcast for the token variant, used as the accessor for field 6; at most one of these
     * two getters is non-null at a time.
     */
    val linkTokenConfiguration: LinkTokenConfiguration?
        get() = (configuration as? Configuration.LinkTokenConfiguration)?.value

    override val descriptor: MessageDescriptor<LinkWorkflowStartRequest>
        get() = Companion.descriptor

    companion object : Message.Companion<LinkWorkflowStartRequest> {
        /**
         * Created on first access with every field at its default: null messages, an empty
         * override string, no configuration and no unknown fields.
         */
        val defaultInstance: LinkWorkflowStartRequest by lazy { LinkWorkflowStartRequest() }

        override fun unmarshal(u: MessageDecoder): LinkWorkflowStartRequest {
            var sdkMetadata: SDKMetadata? = null
            var deviceMetadata: DeviceMetadata? = null
            var locale: Locale? = null
            var workflowVersionOverride = ""
            var configuration: Configuration<*>? = null
            // readMessage calls the lambda once per recognized field it reads and returns the
            // unrecognized ones as the unknown-field map. Fields 4 and 6 both assign
            // configuration, so the one read last wins; for example, field 4 followed by field 6
            // leaves a LinkTokenConfiguration. A field that repeats in the stream likewise keeps
            // only its last value.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> sdkMetadata = fieldValue as SDKMetadata
                    2 -> deviceMetadata = fieldValue as DeviceMetadata
                    3 -> locale = fieldValue as Locale
                    4 -> configuration = Configuration.LinkConfiguration(fieldValue as LinkConfiguration)
                    5 -> workflowVersionOverride = fieldValue as String
                    6 -> configuration = Configuration.LinkTokenConfiguration(fieldValue as LinkTokenConfiguration)
                }
            }
            // Arguments follow the constructor order, where workflowVersionOverride (field 5)
            // comes before configuration, even though on the wire field 5 sits between fields 4
            // and 6.
            return LinkWorkflowStartRequest(
                sdkMetadata,
                deviceMetadata,
                locale,
                workflowVersionOverride,
                configuration,
                unknownFields
            )
        }

        /**
         * Built once on first use. The positional true passed for fields 4 and 6 marks them as
         * members of the one-of, and jsonName supplies the camel-case key used for JSON.
         */
        override val descriptor: MessageDescriptor<LinkWorkflowStartRequest> by lazy {
            MessageDescriptor(
                LinkWorkflowStartRequest::class,
                this,
                listOf(
                    FieldDescriptor(
                        this::descriptor,
                        "sdk_metadata",
                        1,
                        FieldDescriptor.Type.Message(SDKMetadata.Companion),
                        LinkWorkflowStartRequest::sdkMetadata,
                        jsonName = "sdkMetadata"
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "device_metadata",
                        2,
                        FieldDescriptor.Type.Message(DeviceMetadata.Companion),
                        LinkWorkflowStartRequest::deviceMetadata,
                        jsonName = "deviceMetadata"
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "locale",
                        3,
                        FieldDescriptor.Type.Message(Locale.Companion),
                        LinkWorkflowStartRequest::locale,
                        jsonName = "locale"
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "link_configuration",
                        4,
                        FieldDescriptor.Type.Message(LinkConfiguration.Companion),
                        LinkWorkflowStartRequest::linkConfiguration,
                        true,
                        "linkConfiguration"
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "workflow_version_override",
                        5,
                        FieldDescriptor.Type.Primitive.String(),
                        LinkWorkflowStartRequest::workflowVersionOverride,
                        jsonName = "workflowVersionOverride"
                    ),
                    FieldDescriptor(
                        this::descriptor,
                        "link_token_configuration",
                        6,
                        FieldDescriptor.Type.Message(LinkTokenConfiguration.Companion),
                        LinkWorkflowStartRequest::linkTokenConfiguration,
                        true,
                        "linkTokenConfiguration"
                    )
                )
            )
        }
    }

    /**
     * Merging is delegated to MessageMerger, which combines other into this and returns a new
     * instance rather than changing either operand.
     */
    override fun plus(other: Message?): LinkWorkflowStartRequest = MessageMerger.merge(this, other)

    /**
     * Computed once per instance and then cached, which relies on every property of this data
     * class being a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Being sealed, this class limits configuration to exactly these two wrappers. Each wrapper
     * passes its value to Message.OneOf.
     */
    sealed class Configuration<V>(value: V) : Message.OneOf<V>(value) {
        /**
         * The fully qualified parameter type is needed because this nested class has the same
         * simple name as the primitives message it wraps.
         */
        class LinkConfiguration(linkConfiguration: com.pelleza.internal.core.protos.link.workflow.primitives.LinkConfiguration) :
            Configuration<com.pelleza.internal.core.protos.link.workflow.primitives.LinkConfiguration>(linkConfiguration)

        class LinkTokenConfiguration(linkTokenConfiguration: com.pelleza.internal.core.protos.link.workflow.primitives.LinkTokenConfiguration) :
            Configuration<com.pelleza.internal.core.protos.link.workflow.primitives.LinkTokenConfiguration>(linkTokenConfiguration)
    }
}
