package com.velvefen.passbase_sdk.ui.consent_screen;

import com.velvefen.passbase_sdk.ui.ScreenView;

/**
 * MVP view for the consent screen to reflect presenter UI state.
 */
public interface ConsentView extends ScreenView {
    /**
     * Lets the presenter drive the consent checkbox and continue button state.
     */
    void setConsentChecked(boolean checked);
    void setContinueEnabled(boolean enabled);
}
