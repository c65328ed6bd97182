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
        imageData.forEach { scan ->
            if (scan.id.isNotEmpty()) {
                // Keys use the zero-based index while the value is one-based, e.g. the first image
                // gives key "..._0" with page "1".
                scan.imageData.forEachIndexed { index, documentImage ->
                    val page = index + 1
                    // Images with an empty path are skipped but still use up their index.
                    if (documentImage.path.isNotEmpty()) {
                        fields[String.format("resources[][resource_files][][page]_%d", index)] =
                            page.toString()
                        fields[String.format("resources[][resource_files][][type]_%d", index)] =
                            "document_image"
                        fields[String.format("resources[][resource_files][][file]_%d", index)] =
                            documentImage.name
                    }
                }
                // Fixed key, so with several scans only the last scan's id remains; page keys of
                // later scans also overwrite earlier ones at the same index.
                fields["resources[][type]"] = scan.id
            }
        }

        return fields
    }
}
