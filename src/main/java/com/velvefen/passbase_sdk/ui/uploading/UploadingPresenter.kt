/*
 * Submits the collected verification documents and routes to the next step based on the server's
 * answer. submitDocuments first decides from the SDK config whether posting is needed at all. It
 * then removes back-side images where the document type needs none, logs a debug snapshot,
 * validates the set and obtains an identity access key through uploadIdentity before calling the
 * submission service. Both network answers write the key back into SdkConfig.sdkConfig, the state
 * all methods share. Every failure path ends at the router's error screen.
 */
package com.velvefen.passbase_sdk.ui.uploading

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.DocumentTypeKt.isBackRequired
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.repository.user.StatusReporter
import com.velvefen.passbase_sdk.verification.repository.SubmissionService
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.util.storage.JsonParser
import com.velvefen.passbase_sdk.util.upload.FormValidator
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class UploadingPresenter(private val screenView: UploadingView, private val documentValidator: FormValidator) {

    private var lifecycle: Lifecycle? = null

    /**
     * Each of these is resolved from SdkConfig.graph on first use, so the graph must be ready
     * before submitDocuments or logUploadResult runs.
     */
    private val userDataSource: StatusReporter by lazy { SdkConfig.graph.getUserDataSource() }
    private val submitService: SubmissionService by lazy { SdkConfig.graph.getVerificationRepository() }
    private val jsonParser: JsonParser by lazy { SdkConfig.graph.getJsonParser() }
    private val logger: SessionEventLogger by lazy { SdkConfig.graph.getLogManager() }

    fun setLifecycle(value: Lifecycle?) {
        lifecycle = value
    }

    /**
     * Without an earlier setLifecycle call, the null-safe call skips registration and the create
     * handler never runs.
     */
    fun bindLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(ON_CREATE)
            fun start() {
                screenView.updateProgress(SdkConfig.router.previousProgress, SdkConfig.router.currentProgress)
                screenView.showLoading()
                // hide the loading animation
                screenView.hideLoading()
            }

            @OnLifecycleEvent(ON_DESTROY)
            fun destroy() {
            }
        })
    }

    fun submitDocuments() {
        // Posting happens only when this is true. When it is false, the method either clears the
        // session or shows the error screen and returns.
        val needActivation = SdkConfig.sdkConfig.hasCompleteDocuments()
        // router.reusableStepFlag may be null; only an explicit true counts, and then the session is
        // cleared without posting.
        if (SdkConfig.router.reusableStepFlag == true && !needActivation) {
            clearSession()
            return
        }
        if (!needActivation) {
            // post to server is not required
            SdkConfig.router.showErrorScreen(true, null)
            return
        }
        screenView.setUploadingState(true)
        SdkConfig.sdkConfig.documents.forEach { documentNode ->
            if (!isBackRequired(SdkConfig.getDocumentTypes(), documentNode.id)) {
                // The pruning happens in place on the shared config documents. The debug log,
                // validator, submit call and size count below therefore see only front images for
                // these types.
                documentNode.imageData.removeAll { it.isBack }
            }
        }
        // prepare debug json to log
        JSONObject().apply {
            put("docs", JSONArray().apply {
                SdkConfig.sdkConfig.documents.forEach { doc ->
                    put(JSONObject().apply {
                        put("id", doc.id)
                        put("isChosenByUser", doc.isReady)
                        put("imageData",
                            JSONArray().apply { doc.imageData.forEach { put(it.path) } })
                    })
                }
            })
            // The assembled object is passed as the payload, so the log mirrors the ids, readiness
            // flags and image paths that are about to be validated.
            logger.sendMessage("UploadingPresenter SEND DATA", logLevel = LogLevel.DEBUG, this)
        }
        // A failed validation goes to the error screen without any network call.
        if (documentValidator.isValid(SdkConfig.sdkConfig.documents)) {
            // Collected information is valid
            screenView.setUploadingState(true)
            // metrics for uploading, data will be added via closure
            val startTime = System.currentTimeMillis()
            // Submit reads the key from SdkConfig.sdkConfig, which uploadIdentity has filled in
            // before it calls back.
            uploadIdentity { identityAccessKey ->
                submitService.submit(SdkConfig.sdkConfig.email,
                    SdkConfig.sdkConfig.identityAccessKey,
                    SdkConfig.sdkConfig.country, SdkConfig.sdkConfig.documents,
                    ResponseHandler { body, success, statusCode ->
                        SdkConfig.sdkConfig.identityAccessKey =
                            jsonParser.getIdentityAccessKey(body)
                        // By this point the stored key has already been overwritten from this
                        // answer, possibly with null, and the check below reads that new value.
                        val completeVerification = jsonParser.isVerified(body)
                        Log.v("uploading", "completeVerification $completeVerification")
                        // metrics for uploading
                        logUploadResult(success, body, startTime)
                        screenView.setUploadingState(false)
                        // Moving on needs all three conditions: a successful response, a non-empty
                        // key from this answer and a verified flag. For example, a successful
                        // response whose body is not verified still ends at the error screen.
                        if (success && !SdkConfig.sdkConfig.identityAccessKey.isNullOrEmpty()
                            && completeVerification
                        ) {
                            // The key is handed to the router before clearSession advances to the
                            // next step.
                            SdkConfig.sdkConfig.identityAccessKey?.let(SdkConfig.router::setIdentityAccessKey)
                            clearSession()
                        } else {
                            logger.sendMessage("identityAccessKey is empty after post /identities request code: $statusCode, identityAccessKey:${
                                SdkConfig.sdkConfig.identityAccessKey.isNullOrEmpty()
                            }, status: $completeVerification", LogLevel.ERROR)
                            markUploadFinished()
                        }
                    }
                )
            }
        } else {
            markUploadFinished()
        }
    }

    /**
     * Routes to the error screen and is shared by every failure path in this presenter.
     */
    private fun markUploadFinished() {
        SdkConfig.router.showErrorScreen(true, null)
    }

    private fun logUploadResult(success: Boolean, body: String?, startTime: Long) {
        // Elapsed time also covers the key request when one was made, since startTime is taken
        // before uploadIdentity.
        val requestTime: Long = System.currentTimeMillis() - startTime
        // Sums each image file's size in whole kilobytes, truncated per file. For example, files
        // of 1500 and 900 bytes give 1 + 0 = 1. Missing files count as 0 because File.length
        // returns 0 for them.
        val size = SdkConfig.sdkConfig.documents.foldIndexed(0) { index, acc, documentNode ->
            documentNode.imageData.fold(
                acc,
                { acc, uri -> acc + File(uri.path).length().div(1024).toInt() })
        }
        logger.logFinalResourceUploading(
            success,
            body ?: "",
            0,
            requestTime,
            size,
            SdkConfig.sdkConfig.documents.count()
        )
    }

    /**
     * Calls onDone with the stored key when one exists, otherwise requests one for identityId.
     * Without an identityId, or without a key in the answer, onDone is never called and the flow
     * is marked finished.
     */
    private fun uploadIdentity(onDone: (String?) -> Unit) {
        val identityAccessKey = SdkConfig.sdkConfig.identityAccessKey
        if (identityAccessKey.isNullOrEmpty()) {
            // The key request goes through reportError on the user data source, sending the stored
            // email and consent date.
            SdkConfig.sdkConfig.email?.let { identityId ->
                userDataSource.reportError(
                    identityId,
                    SdkConfig.sdkConfig.consentDate,
                    ResponseHandler { body, success, statusCode ->
                        SdkConfig.sdkConfig.identityAccessKey =
                            jsonParser.getIdentityAccessKey(body)
                        // Without a key in the answer nothing is submitted and the flow is
                        // marked finished.
                        if (SdkConfig.sdkConfig.identityAccessKey.isNullOrEmpty()) markUploadFinished()
                        else onDone(SdkConfig.sdkConfig.identityAccessKey)
                    }
                )
            } ?: markUploadFinished()
        } else {
            // A stored, non-empty key skips the request entirely and goes straight to the submit
            // step.
            onDone(identityAccessKey)
        }
    }

    /**
     * Asks the user for confirmation through the router instead of leaving the flow directly.
     */
    fun abort() {
        SdkConfig.router.showCloseConfirmation()
    }

    fun clearSession() {
        // Hands control to the router, which moves the flow to its next step.
        SdkConfig.router.nextStep()
    }

}
