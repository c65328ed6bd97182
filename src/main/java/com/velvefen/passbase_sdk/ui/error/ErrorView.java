package com.velvefen.passbase_sdk.ui.error;

import com.velvefen.passbase_sdk.ui.ScreenView;

/**
 * Marker view for the error screen.
 */
public interface ErrorView extends ScreenView {
    void setupViews();

    void applyCustomization();
}
