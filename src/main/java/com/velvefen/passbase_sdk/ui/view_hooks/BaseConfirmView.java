/*
 * Minimal view contract that binds to a given Android View.
 */
package com.velvefen.passbase_sdk.ui.view_hooks;

import android.view.View;

public interface BaseConfirmView {
    void bind(View view);
}
