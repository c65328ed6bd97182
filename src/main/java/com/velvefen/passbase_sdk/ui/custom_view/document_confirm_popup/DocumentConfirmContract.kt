package com.velvefen.passbase_sdk.ui.custom_view.document_confirm_popup

import android.graphics.Bitmap
import com.velvefen.passbase_sdk.model.DocumentType

/**
 * The confirm popup shown over a captured document: the image with its checks, retake and
 * continue.
 */
interface DocumentConfirmContract {
    val callbacks: DocumentConfirmPopupView.Callbacks

    /**
     * The bitmap may be null, so the popup can be shown without an image.
     */
    fun showDocument(documentType: DocumentType, bitmap: Bitmap?): DocumentConfirmPopupView.Callbacks

    /**
     * instant defaults to false, so callers that leave it out get the non-instant hide.
     */
    fun hideDocument(instant: Boolean = false)

    /** The popup looks the same for manual and automatic capture. */
    fun setManualMode(manual: Boolean) {}
}
