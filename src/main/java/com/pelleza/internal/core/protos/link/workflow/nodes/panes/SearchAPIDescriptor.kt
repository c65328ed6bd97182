package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.SearchApiExtraHeadersDescriptorRef
import com.pelleza.internal.SearchApiExtraHeadersRef
import com.pelleza.internal.SearchApiPostBodyDescriptorRef
import com.pelleza.internal.SearchApiPostBodyQueryReplacementTokenDescriptorRef
import com.pelleza.internal.SearchApiPostBodyQueryReplacementTokenRef
import com.pelleza.internal.SearchApiPostBodyRef
import com.pelleza.internal.SearchApiResponseResultItemKeyPathMappingDescriptorRef
import com.pelleza.internal.SearchApiResponseResultItemKeyPathMappingRef
import com.pelleza.internal.SearchApiResponseResultsJsonKeyDescriptorRef
import com.pelleza.internal.SearchApiResponseResultsJsonKeyRef
import com.pelleza.internal.SearchApiUrlPathDescriptorRef
import com.pelleza.internal.SearchApiUrlPathRef
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI
import k1.b
import k1.f

// Builds the message descriptor for Rendering.SearchAPI.
class SearchAPIDescriptor : Function0<f<SearchAPI>> {

    override operator fun invoke(): f<
        SearchAPI> {

        // All six fields sit outside any oneof, so each may be set independently of the rest.
        val descriptor = f(
                com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI::class,
                SearchAPI.Companion,
                listOf(
            b(
                SearchApiUrlPathDescriptorRef(SearchAPI.Companion),
                "url_path",
                1,
                b.a.d.g(),
                SearchApiUrlPathRef.instance,
                false,
                "urlPath",
            ),
            b(
                SearchApiPostBodyDescriptorRef(SearchAPI.Companion),
                "post_body",
                2,
                b.a.d.g(),
                SearchApiPostBodyRef.instance,
                false,
                "postBody",
            ),
            b(
                SearchApiPostBodyQueryReplacementTokenDescriptorRef(SearchAPI.Companion),
                "post_body_query_replacement_token",
                3,
                b.a.d.g(),
                SearchApiPostBodyQueryReplacementTokenRef.instance,
                false,
                "postBodyQueryReplacementToken",
            ),
            b(
                SearchApiExtraHeadersDescriptorRef(SearchAPI.Companion),
                "extra_headers",
                4,
                b.a.b_2(
                        b.a.d.g(),
                        b.a.d.g()
            ),
                SearchApiExtraHeadersRef.instance,
                false,
                "extraHeaders",
            ),
            b(
                SearchApiResponseResultsJsonKeyDescriptorRef(SearchAPI.Companion),
                "response_results_json_key",
                5,
                b.a.d.g(),
                SearchApiResponseResultsJsonKeyRef.instance,
                false,
                "responseResultsJsonKey",
            ),
            b(
                SearchApiResponseResultItemKeyPathMappingDescriptorRef(SearchAPI.Companion),
                "response_result_item_key_path_mapping",
                6,
                b.a.b_2(
                        b.a.d.g(),
                        b.a.d.g()
            ),
                SearchApiResponseResultItemKeyPathMappingRef.instance,
                false,
                "responseResultItemKeyPathMapping",
            )
        )
)
        // Tags 1 to 6 are fixed on the wire; renaming a field only changes the JSON name, changing
        // a number breaks existing data.
        return descriptor
    }

    companion object {
        @JvmField
        val instance = SearchAPIDescriptor()
    }

}
