/*
 * Backs the document-check screen. Its ON_CREATE observer reports the router's current progress as
 * both ends, so the bar stays put, then starts the document check and runs the view setup.
 * Selection goes through chooseDocument on the shared SdkConfig.documentTypes list, and both
 * submit paths advance the router.
 */
package com.velvefen.passbase_sdk.ui.identity_document_check

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.DocumentTypeKt.chooseDocument

internal class IdentityDocumentPresenter(
    private val screenView: IdentityDocumentCheckView,
) {

    private var lifecycle: Lifecycle? = null

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.updateProgress(
                    SdkConfig.router.currentProgress,
                    SdkConfig.router.currentProgress
                )
                screenView.startDocumentCheck()
                screenView.showLoading()
                screenView.hideLoading()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {

            }
        })
    }

    fun onDocumentSelected(position: Int) {
        // position must be a valid index into documentTypes; that entry's id is what
        // chooseDocument receives.
        val documentId = SdkConfig.documentTypes[position].id
        chooseDocument(SdkConfig.documentTypes, documentId)
    }

    fun submitVerification() {
        SdkConfig.router.nextStep()
    }

    fun selectDocument() {
        // If no entry is selected, chooseDocument is skipped but nextStep still runs.
        SdkConfig.documentTypes.firstOrNull {
            it.isSelected
        }?.let { chooseDocument(SdkConfig.documentTypes, it.id) }
        SdkConfig.router.nextStep()
    }
}
