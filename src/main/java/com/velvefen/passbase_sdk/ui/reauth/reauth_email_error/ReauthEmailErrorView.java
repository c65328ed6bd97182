/*
 * Adds nothing to ScreenView; it serves only as a distinct type.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email_error;

import com.velvefen.passbase_sdk.ui.ScreenView;

public interface ReauthEmailErrorView extends ScreenView {
}
