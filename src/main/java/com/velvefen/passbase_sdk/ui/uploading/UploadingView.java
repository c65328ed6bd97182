package com.velvefen.passbase_sdk.ui.uploading;

import com.velvefen.passbase_sdk.ui.ScreenView;

/**
 * Screen view shown while an upload runs.
 */
public interface UploadingView extends ScreenView {
  /** Sets whether an upload is in progress */
  void setUploadingState(boolean isUploading);
}
