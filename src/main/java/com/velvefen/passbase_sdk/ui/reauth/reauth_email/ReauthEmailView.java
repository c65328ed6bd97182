/*
 * Declares no members, so implementers need only ScreenView's methods.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email;

import com.velvefen.passbase_sdk.ui.ScreenView;

public interface ReauthEmailView extends ScreenView {
}
