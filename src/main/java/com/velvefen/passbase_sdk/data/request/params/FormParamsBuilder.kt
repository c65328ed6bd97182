package com.velvefen.passbase_sdk.data.request.params

import com.velvefen.passbase_sdk.model.DocumentScan

internal class FormParamsBuilder private constructor() : RequestParamsBuilder {

    companion object Factory {
        fun create() = FormParamsBuilder()
    }

    override fun build(
        email: String?,
        identityAccessKey: String?,
        country: String?,
        imageData: List<DocumentScan>
    ): Map<String, String?> {
        val fields = mutableMapOf<String, String?>()
        email?.let { fields["user_email"] = it }
        identityAccessKey?.let { fields["identity_access_key"] = it }
        country?.let { fields["country"] = it }

        // Scans with an empty id add nothing.
        imageData.forEachIndexed { scanIndex, scan ->
            if (scan.id.isNotEmpty()) {
                // Keys carry the zero-based scan and image indexes while the value is one-based,
                // e.g. the first image of the first scan gives key "..._0_0" with page "1".
                scan.imageData.forEachIndexed { index, documentImage ->
                    val page = index + 1
                    // Images with an empty path are skipped but still use up their index.
                    if (documentImage.path.isNotEmpty()) {
                        fields[String.format("resources[][resource_files][][page]_%d_%d", scanIndex, index)] =
                            page.toString()
                        fields[String.format("resources[][resource_files][][type]_%d_%d", scanIndex, index)] =
                            "document_image"
                        fields[String.format("resources[][resource_files][][file]_%d_%d", scanIndex, index)] =
                            documentImage.name
                    }
                }
                // Keyed by the scan's index, so with several scans each scan's id and pages remain.
                fields[String.format("resources[][type]_%d", scanIndex)] = scan.id
            }
        }

        return fields
    }
}
