/*
 * Finish-screen view contract: show the finished state and navigate home or back.
 */
package com.velvefen.passbase_sdk.ui.finish;

import com.velvefen.passbase_sdk.ui.ScreenView;

public interface FinishView extends ScreenView {
  void showFinished();
  void navigateHome();
  void navigateBack();
}
