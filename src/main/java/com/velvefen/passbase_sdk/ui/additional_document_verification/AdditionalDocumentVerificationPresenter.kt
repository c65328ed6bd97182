/*
 * Drives the additional-document screen from the router and document list held in SdkConfig. The
 * view's lifecycle must be assigned before observeLifecycle is called. Close requests and document
 * choices are passed on to SdkConfig.
 */
package com.velvefen.passbase_sdk.ui.additional_document_verification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.DocumentTypeKt

class AdditionalDocumentVerificationPresenter(private val screenView: AdditionalDocumentVerificationView) {

    /**
     * Must be set before observeLifecycle is called; while it is null, that call registers
     * nothing.
     */
    var lifecycle: Lifecycle? = null

    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.updateProgress(
                    SdkConfig.router.previousProgress,
                    SdkConfig.router.currentProgress,
                )
                // These two calls run in this order: on the screen, showLoading builds the
                // document UI and hideLoading then attaches the router and starts the entry
                // animation.
                screenView.showLoading()
                screenView.hideLoading()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    fun cancelVerification() {
        SdkConfig.router.showCloseConfirmation()
    }

    fun selectDocument(docId: String) {
        DocumentTypeKt.chooseDocument(SdkConfig.documentTypes, docId)
    }
}
