/*
 * Screen view with one extra call that starts the identity document check.
 */
package com.velvefen.passbase_sdk.ui.identity_document_check;

import com.velvefen.passbase_sdk.ui.ScreenView;

public interface IdentityDocumentCheckView extends ScreenView {
    void startDocumentCheck();
}
