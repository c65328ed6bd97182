package com.velvefen.passbase_sdk.util.upload

import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.config.SessionData
import com.velvefen.passbase_sdk.model.DocumentScan

/**
 * A document set is valid when every scan has all its pages on disk (the session's own check).
 */
internal class DocumentValidator private constructor() : FormValidator {

    lateinit var logManager: SessionEventLogger

    /**
     * The scans are wrapped in a throwaway SessionData only to reuse its check. Only their count
     * is logged.
     */
    override fun isValid(documents: List<DocumentScan>): Boolean {
        val valid = SessionData(apiDocData = documents).hasCompleteDocuments()
        if (!valid) logManager.sendMessage("DocumentValidator: incomplete documents ${documents.size}", LogLevel.WARNING)
        return valid
    }

    companion object Factory {
        fun create(): DocumentValidator = DocumentValidator()
    }
}
