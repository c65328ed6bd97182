package com.velvefen.passbase_sdk.ui.microblink_manual;

import com.velvefen.passbase_sdk.ui.mvp.PresenterContract;

/**
 * Screen contract for scanning a document front side, then back side.
 */
public interface MicroblinkManualPresenter extends PresenterContract {
  /** Shows loader to indicate processing */
  void setLoading(boolean loading);

  /** Shows error message */
  void showError(String message);

  /** Shows document side for scanning */
  void showFrontSide();

  /** Shows preview of scanned document */
  void showDocumentPreview();

  /** Shows second (backside) document side */
  void showBackSide();
}
