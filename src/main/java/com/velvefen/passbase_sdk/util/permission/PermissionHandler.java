/*
 * Contract for binding to an activity, requesting a permission with granted and denied callbacks,
 * and forwarding results.
 */
package com.velvefen.passbase_sdk.util.permission;

import android.app.Activity;

import kotlin.Unit;

public interface PermissionHandler {
    void attach(Activity activity);

    void release();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void requestPermission(String permission, kotlin.jvm.functions.Function0<Unit> onGranted, kotlin.jvm.functions.Function0<Unit> onDenied);
}
