package com.velvefen.passbase_sdk.config

import com.velvefen.passbase_sdk.model.DocumentScan
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.model.ImageData
import com.velvefen.passbase_sdk.model.isBackRequired
import java.io.File

data class SessionData(
    private var apiKey: String = "",
    private var email: String? = null,
    private var phone: String? = null,
    private var country: String = "",
    private var identityAccessKey: String? = null,
    private var sessionId: String = "",
    private var livenessState: DocumentType? = null,
    private var apiDocData: List<DocumentScan> = ArrayList(),
    private var locale: String? = null,
    private var userId: String? = null,
    private var referenceId: String? = null
) {
    fun setLivenessState(livenessState: DocumentType?) {
        this.livenessState = livenessState
    }

    fun getLivenessState(): DocumentType? = livenessState

    fun getApiKey(): String = apiKey

    fun setApiKey(apiKey: String) {
        this.apiKey = apiKey
    }

    fun getLocale(): String? = locale

    fun setLocale(locale: String?) {
        this.locale = locale
    }

    fun getCountry(): String = country

    fun setCountry(country: String) {
        this.country = country
    }

    fun getIdentityAccessKey(): String? = identityAccessKey

    fun setIdentityAccessKey(identityAccessKey: String?) {
        this.identityAccessKey = identityAccessKey
    }

    fun getReferenceId(): String? = referenceId

    fun setReferenceId(referenceId: String?) {
        this.referenceId = referenceId
    }

    fun getPhone(): String? = phone

    fun setPhone(phone: String?) {
        this.phone = phone
    }

    fun getSessionId(): String = sessionId

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    fun getEmail(): String? = email

    fun setEmail(email: String?) {
        this.email = email
    }

    fun getUserId(): String? = userId

    fun getDocuments(): List<DocumentScan> = apiDocData

    fun setDocuments(tempScans: List<DocumentScan>) {
        this.apiDocData = tempScans
    }

    fun hasDocumentOfType(recourseId: String): Boolean =
        apiDocData.any { it.id == recourseId }

    /**
     * An empty list, or a first scan with no images, returns false at once.
     */
    fun hasCompleteDocuments(): Boolean {
        if (apiDocData.isEmpty())
            return false
        if (apiDocData.first().imageData.isEmpty())
            return false

        // the last document with a matching image count decides whether its files are on disk
        var result = false
        for (docScan: DocumentScan in apiDocData) {
            // A two-sided type counts only with more than one image, and then every file must
            // exist; a one-sided type counts only with exactly one image.
            val hasBack = isBackRequired(SdkConfig.documentTypes, docScan.id)
            if (hasBack && docScan.imageData.size > 1) {
                result = true
                for (doc: ImageData in docScan.imageData)
                    if (!File(doc.path).exists())
                        result = false
            } else if (!hasBack && docScan.imageData.size == 1) {
                result = File(docScan.imageData.first().path).exists()
            }
        }
        return result
    }

    fun hasAnyDocumentSubmitted(): Boolean = apiDocData.any { it.isReady }

    /**
     * Phone, session id, documents and reference id are left out of this text.
     */
    override fun toString(): String =
            "apikey $apiKey" +
            "| email $email" +
            "| country $country" +
            "| identityAccessKey $identityAccessKey"
}
