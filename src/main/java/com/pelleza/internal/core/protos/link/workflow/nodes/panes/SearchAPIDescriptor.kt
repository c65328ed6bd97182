/*
 * Describes Rendering.SearchAPI to pbandk. invoke lists six fields, four plain strings and two
 * string-to-string maps, each with its proto name, number, getter and JSON name. The maps
 * extraHeaders and responseResultItemKeyPathMapping are encoded as repeated key/value entries,
 * matching the layout of the ExtraHeadersEntry and ResponseResultItemKeyPathMappingEntry
 * descriptors. None of the fields belongs to a oneof.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI
import pbandk.FieldDescriptor
import pbandk.MessageDescriptor

// Builds the message descriptor for Rendering.SearchAPI.
class SearchAPIDescriptor : Function0<MessageDescriptor<SearchAPI>> {

    /**
     * Each call builds a new descriptor. Numbers 1 to 6 are the fields' wire identity, so
     * renumbering or reusing one breaks decoding of existing data.
     */
    override operator fun invoke(): MessageDescriptor<
        SearchAPI> {

        // All six fields use wire type 2, so tags run 10, 18, 26, 34, 42 and 50 for numbers 1 to
        // 6. A map holding two entries produces two length-delimited records under tag 34 for
        // extraHeaders or 50 for the mapping. JSON names are the lowerCamelCase forms, for example
        // post_body_query_replacement_token becomes postBodyQueryReplacementToken.
        val descriptor = MessageDescriptor(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI::class,
                SearchAPI.Companion,
                listOf(
            FieldDescriptor(
                SearchAPI.Companion::descriptor,
                "url_path",
                1,
                FieldDescriptor.Type.Primitive.String(),
                SearchAPI::urlPath,
                false,
                "urlPath",
            ),
            FieldDescriptor(
                SearchAPI.Companion::descriptor,
                "post_body",
                2,
                FieldDescriptor.Type.Primitive.String(),
                SearchAPI::postBody,
                false,
                "postBody",
            ),
            FieldDescriptor(
                SearchAPI.Companion::descriptor,
                "post_body_query_replacement_token",
                3,
                FieldDescriptor.Type.Primitive.String(),
                SearchAPI::postBodyQueryReplacementToken,
                false,
                "postBodyQueryReplacementToken",
            ),
            FieldDescriptor(
                SearchAPI.Companion::descriptor,
                "extra_headers",
                4,
                FieldDescriptor.Type.Map(
                        FieldDescriptor.Type.Primitive.String(),
                        FieldDescriptor.Type.Primitive.String()
            ),
                SearchAPI::extraHeaders,
                false,
                "extraHeaders",
            ),
            FieldDescriptor(
                SearchAPI.Companion::descriptor,
                "response_results_json_key",
                5,
                FieldDescriptor.Type.Primitive.String(),
                SearchAPI::responseResultsJsonKey,
                false,
                "responseResultsJsonKey",
            ),
            FieldDescriptor(
                SearchAPI.Companion::descriptor,
                "response_result_item_key_path_mapping",
                6,
                FieldDescriptor.Type.Map(
                        FieldDescriptor.Type.Primitive.String(),
                        FieldDescriptor.Type.Primitive.String()
            ),
                SearchAPI::responseResultItemKeyPathMapping,
                false,
                "responseResultItemKeyPathMapping",
            )
        )
)
        return descriptor
    }

    /**
     * Only the builder is shared here; nothing caches the descriptor, so a caller needing one copy
     * keeps the result of invoke.
     */
    companion object {
        @JvmField
        val instance = SearchAPIDescriptor()
    }

}
