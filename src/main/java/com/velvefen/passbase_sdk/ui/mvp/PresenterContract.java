package com.velvefen.passbase_sdk.ui.mvp;

/**
 * Presenter contract: refresh its data and cancel running jobs.
 */
public interface PresenterContract {
    void refresh();

    void cancelJobs();
}
