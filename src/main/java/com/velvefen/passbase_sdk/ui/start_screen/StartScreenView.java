package com.velvefen.passbase_sdk.ui.start_screen;

import com.velvefen.passbase_sdk.ui.ScreenView;

/** Abstraction to control the start screen */
public interface StartScreenView extends ScreenView {
  /** Enables/disables START button */
  void setButtonEnabled(boolean enabled);

  /**
   * Called when the START button is pressed.
   */
  void onStartClicked();
}
