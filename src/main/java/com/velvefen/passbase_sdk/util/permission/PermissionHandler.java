package com.velvefen.passbase_sdk.util.permission;

import android.app.Activity;

import kotlin.c0;

public interface PermissionHandler {
    void attach(Activity activity);

    void release();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Exactly one of onGranted or onDenied is expected to run for each request.
     */
    void requestPermission(String permission, kotlin.l0.c.a<c0> onGranted, kotlin.l0.c.a<c0> onDenied);
}
