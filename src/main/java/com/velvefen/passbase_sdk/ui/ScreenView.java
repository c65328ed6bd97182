package com.velvefen.passbase_sdk.ui;

public interface ScreenView {
    void hideLoading();

    void showLoading();

    /**
     * Both counts may be null, for when progress is unknown.
     */
    void updateProgress(Integer current, Integer total);
}
