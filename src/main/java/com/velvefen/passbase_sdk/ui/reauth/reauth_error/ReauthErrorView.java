package com.velvefen.passbase_sdk.ui.reauth.reauth_error;

import com.velvefen.passbase_sdk.ui.ScreenView;

/**
 * An empty subtype of ScreenView with no methods of its own.
 */
public interface ReauthErrorView extends ScreenView {
}
