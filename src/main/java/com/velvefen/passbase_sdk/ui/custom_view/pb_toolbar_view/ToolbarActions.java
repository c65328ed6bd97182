/*
 * Declares the toolbar contract: register callbacks for the back and close buttons and toggle each
 * one's visibility.
 */
package com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ToolbarActions {
    void setBackButtonListener(Function0<Unit> callback);
    void setCloseButtonListener(Function0<Unit> callback);
    void setBackButtonVisible(boolean value);
    void setCloseButtonVisible(boolean value);
}
