/*
 * Assembles the multipart form for a document upload: optional user fields first, then for each
 * scan its type and OCR data, followed by one group of page, type and file parts per image.
 * Repeated bracketed keys such as resources[][type] are added in order, so a part's position is
 * what ties it to its resource.
 */
package com.velvefen.passbase_sdk.multipart

import com.velvefen.passbase_sdk.model.DocumentScan
import com.velvefen.passbase_sdk.model.DocumentImage as ImageData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

internal class MultipartBodyBuilder private constructor() : MultipartBuilder {
    override fun build(
        email: String?,
        identityAccessKey: String?,
        country: String?,
        imageData: List<DocumentScan>
    ): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        email?.let { builder.addFormDataPart("user_email", it) }
        identityAccessKey?.let { builder.addFormDataPart("identity_access_key", it) }
        country?.let { builder.addFormDataPart("country", it) }

        // Scans with an empty id are skipped whole, including all of their images.
        imageData.forEach { scan ->
            if (scan.id.isNotEmpty()) {
                builder.addFormDataPart("resources[][type]", scan.id)
                builder.addFormDataPart(
                    "resources[][resource_raw_data]", scan.ocrData
                )

                // index counts every image, including skipped ones with an empty path, so the
                // images [a, '', c] get pages 1 and 3.
                scan.imageData.forEachIndexed { index: Int, imageData: ImageData ->
                    if (imageData.path.isNotEmpty()) {
                        // Pages are numbered from 1
                        builder.addFormDataPart(
                            "resources[][resource_files][][page]",
                            "${index + 1}"
                        )
                        builder.addFormDataPart(
                            "resources[][resource_files][][type]",
                            "document_image"
                        )
                        // The file body streams from imageData.path, with a media type parsed from
                        // contentType; an unparsable type gives a null media type.
                        builder.addFormDataPart(
                            "resources[][resource_files][][file]",
                            imageData.name, File(imageData.path)
                                .asRequestBody(imageData.contentType.toMediaTypeOrNull())
                        )
                    }
                }
            }
        }
        return builder.build()
    }

    internal companion object Factory {
        fun create(): MultipartBodyBuilder {
            return MultipartBodyBuilder()
        }
    }
}
