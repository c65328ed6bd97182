package com.velvefen.passbase_sdk.ui.microblink_manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velvefen.passbase_sdk.R;
import com.velvefen.passbase_sdk.config.SdkConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The manual document capture screen with the device's back camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualCaptureTest {

    /**
     * Each round sleeps 100 ms of real time so camera and worker threads can run, then advances
     * the main looper 300 ms.
     */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /**
     * Polls at most 300 rounds (at least 30 s of real sleep) and returns quietly on timeout. The
     * asserts that follow report the failure.
     */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) settle(1);
    }

    @Test
    public void flashTurnsOnAndARefusedPhotoIsRetaken() throws Exception {
        stubs.camera.StandInCamera.install();
        Robolectric.setupContentProvider(com.velvefen.passbase_sdk.PBInitProvider.class, "com.velvefen.passbase_sdk.pbinitprovider");
        new com.velvefen.passbase_sdk.PassbaseSdk(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // SdkConfig.sdkConfig is static, so the test checks the change in document count rather
        // than a fixed size.
        int before = SdkConfig.sdkConfig.getDocuments().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroblinkManualActivity.class).putExtra("KEY_DOC_ID", "PASSPORT");
        ActivityController<MicroblinkManualActivity> c = Robolectric.buildActivity(MicroblinkManualActivity.class, intent).setup();
        // the user allows the camera in the permission dialog: the shown screen's camera starts then
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting alone does not call back into the activity, so the result is delivered by hand
        // as the dialog would.
        c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        settle(10);
        android.widget.ImageView flash = c.get().findViewById(R.id.microblink_manual_flash_button);
        flash.performClick();
        assertEquals(R.drawable.ic_mb_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        View popup = c.get().findViewById(R.id.layout_document_popup_parent);
        View shutter = c.get().findViewById(R.id.microblink_manual_scan_button);
        shutter.performClick();
        until(() -> popup.getVisibility() == View.VISIBLE);
        // Declining the shown photo adds no document and re-enables the shutter for a retake.
        c.get().findViewById(R.id.layout_document_popup_no).performClick();
        settle(5);
        assertTrue(shutter.isEnabled());
        assertEquals(before, SdkConfig.sdkConfig.getDocuments().size());
        shutter.performClick();
        until(() -> popup.getVisibility() == View.VISIBLE);
        // Continuing stores exactly one document and then finishes the screen. The finish comes
        // later, hence the wait.
        c.get().findViewById(R.id.layout_document_popup_continue).performClick();
        until(() -> c.get().isFinishing());
        assertEquals(before + 1, SdkConfig.sdkConfig.getDocuments().size());
        assertTrue(c.get().isFinishing());
    }
}
