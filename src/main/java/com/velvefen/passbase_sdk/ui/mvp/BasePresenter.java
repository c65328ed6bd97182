/*
 * Base presenter owning a coroutine scope on the main dispatcher. cancelJobs cancels that scope's
 * job, so work launched afterwards in it does not run.
 */
package com.velvefen.passbase_sdk.ui.mvp;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public abstract class BasePresenter implements PresenterContract {

    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

    public CoroutineScope getScope() {
        return this.scope;
    }

    @Override
    public void cancelJobs() {
        JobKt.cancel(getScope().getCoroutineContext(), null);
    }
}
