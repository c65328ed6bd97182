package com.velvefen.passbase_sdk.ui.close_confirmation;

import com.velvefen.passbase_sdk.ui.ScreenView;

/**
 * MVP view for the close confirmation screen.
 */
public interface CloseConfirmationView extends ScreenView {
    /**
     * Shows or hides the prompt asking to confirm closing.
     */
    void showConfirmation();
    void dismissConfirmation();
}
