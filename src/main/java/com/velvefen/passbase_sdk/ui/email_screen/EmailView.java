package com.velvefen.passbase_sdk.ui.email_screen;

import com.velvefen.passbase_sdk.ui.ScreenView;

/**
 * MVP view for the email screen to update UI with presenter state.
 */
public interface EmailView extends ScreenView {
    /**
     * Puts the given email into the screen's input.
     */
    void setEmail(String email);

    void setupViews();

    void applyCustomization();
}
