package com.velvefen.passbase_sdk.ui.additional_document_verification;

import com.velvefen.passbase_sdk.ui.ScreenView;

/**
 * Screen view adding nothing to ScreenView's default loading callbacks.
 */
public interface AdditionalDocumentVerificationView extends ScreenView {
}
