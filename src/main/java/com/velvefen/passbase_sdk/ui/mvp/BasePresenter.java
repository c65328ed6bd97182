package com.velvefen.passbase_sdk.ui.mvp;

import kotlinx.coroutines.g0;
import kotlinx.coroutines.h0;
import kotlinx.coroutines.u1;
import kotlinx.coroutines.v0;

public abstract class BasePresenter implements PresenterContract {

    /**
     * The scope runs on the main dispatcher, so launched work touches views on the UI thread.
     */
    private final g0 scope = h0.a(v0.c());

    public g0 getScope() {
        return this.scope;
    }

    @Override
    public void cancelJobs() {
        // This cancels the scope's Job with no cause. The scope stays cancelled afterwards, so new
        // launches in it will not run.
        u1.b(getScope().getCoroutineContext(), null, 1, null);
    }
}
