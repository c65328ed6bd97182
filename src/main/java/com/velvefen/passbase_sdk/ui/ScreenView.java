package com.velvefen.passbase_sdk.ui;

/**
 * Optional loading and progress callbacks that each do nothing by default.
 */
public interface ScreenView {
    default void hideLoading() {
    }

    default void showLoading() {
    }

    default void updateProgress(Integer current, Integer total) {
    }
}
