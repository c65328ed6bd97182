package com.velvefen.passbase_sdk.ui.microblink_manual;

import android.graphics.Bitmap;

import com.velvefen.passbase_sdk.model.DocumentType;
import com.velvefen.passbase_sdk.ui.custom_view.document_confirm_popup.DocumentConfirmPopupView;
import com.velvefen.passbase_sdk.ui.view_hooks.BaseConfirmView;

/**
 * View of the manual document capture screen. The presenter calls every method, and the
 * implementation routes button clicks back to MicroblinkManualPresenter.
 */
public interface MicroblinkManualView extends BaseConfirmView {

  /** Shows popup to confirm scanned document */
  void showConfirmPopup();

  /** Enables/disables RETRY button */
  void setRetryEnabled(boolean enabled);

  /**
   * Shows or hides the processing indicator while the document is handled.
   */
  void setProcessing(boolean isLoading);

  /** Creates confirmation popup callbacks for the scanned document */
  DocumentConfirmPopupView.Callbacks createConfirmPopup(DocumentType documentType, Bitmap bitmap);

  /** Shows @param error */
  void showMessage(String error);

  /**
   * Dismisses the popup shown by showConfirmPopup.
   */
  void hideConfirmPopup();
}
