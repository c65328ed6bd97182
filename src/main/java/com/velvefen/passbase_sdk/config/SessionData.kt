/*
 * Holds the mutable state of one verification session, including keys, ids, country, locale and
 * the scanned documents kept in the private `apiDocData` list. The document checks combine each
 * scan's image count with the back-side rule from `SdkConfig.documentTypes`, and they confirm that
 * every counted image file exists on disk. `toString` prints only a subset of the fields.
 */
package com.velvefen.passbase_sdk.config

import com.velvefen.passbase_sdk.model.DocumentScan
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.model.DocumentImage as ImageData
import com.velvefen.passbase_sdk.model.DocumentTypeKt
import java.io.File

data class SessionData(
    var apiKey: String = "",
    var email: String? = null,
    var hostIdentityKey: String? = null,
    var country: String = "",
    var identityAccessKey: String? = null,
    var sessionId: String = "",
    var livenessState: DocumentType? = null,
    private var apiDocData: List<DocumentScan> = ArrayList(),
    var locale: String? = null,
    var userId: String? = null,
    var referenceId: String? = null
) {
    var consentDate: String? = null

    /**
     * The setter assigns the given list reference itself, so later changes the caller makes to a
     * mutable list show through here.
     */
    var documents: List<DocumentScan>
        get() = apiDocData
        set(tempScans) {
        this.apiDocData = tempScans
    }

    fun hasDocumentOfType(recourseId: String): Boolean =
        apiDocData.any { it.id == recourseId }

    /**
     * Returns false at once if the list is empty or the first scan has no images, even when later
     * scans are complete. Scans whose image count fits neither branch are skipped and never set
     * the result. For example, take a back-required scan with 2 existing files and a front-only
     * scan with 1 missing file: the first sets true, the second returns false. With only the first
     * scan, the result is true.
     */
    fun hasCompleteDocuments(): Boolean {
        if (apiDocData.isEmpty())
            return false
        if (apiDocData.first().imageData.isEmpty())
            return false

        // any document with a matching image count but a file missing on disk makes the result false
        var result = false
        for (docScan: DocumentScan in apiDocData) {
            val hasBack = DocumentTypeKt.isBackRequired(SdkConfig.documentTypes, docScan.id)
            if (hasBack && docScan.imageData.size > 1) {
                result = true
                for (doc: ImageData in docScan.imageData)
                    if (!File(doc.path).exists())
                        return false
            } else if (!hasBack && docScan.imageData.size == 1) {
                // This branch only overwrites `result` with true, because a missing file returns
                // false on the next line.
                result = File(docScan.imageData.first().path).exists()
                if (!result) return false
            }
        }
        return result
    }

    /**
     * True as soon as one scan reports `isReady`; an empty list gives false.
     */
    fun hasAnyDocumentSubmitted(): Boolean = apiDocData.any { it.isReady }

    /**
     * Host identity key, session id, documents and reference id are left out of this text.
     */
    override fun toString(): String =
            "apikey $apiKey" +
            "| email $email" +
            "| country $country" +
            "| identityAccessKey $identityAccessKey"
}
