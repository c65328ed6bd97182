package com.velvefen.passbase_sdk.ui.microblink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.microblink.R;
import com.microblink.overlay.ScanFrames;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.velvefen.passbase_sdk.config.SdkConfig;
import com.velvefen.passbase_sdk.model.DocumentScan;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The automatic document scan: Microbl over the recognizer view and the scanning overlays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicroblTest {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    ActivityController<Microbl> scan(String docId) {
        Robolectric.setupContentProvider(com.velvefen.passbase_sdk.PBInitProvider.class, "com.velvefen.passbase_sdk.pbinitprovider");
        new com.velvefen.passbase_sdk.PassbaseSdk(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Microbl.class).putExtra("KEY_DOC_ID", docId);
        ActivityController<Microbl> c = Robolectric.buildActivity(Microbl.class, intent).setup();
        idle(2000);
        return c;
    }

    static RecognizerRunnerView view(ActivityController<Microbl> c) {
        return (RecognizerRunnerView) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void twoSidedDocumentEndsInTheSessionWithFieldsAndBothSides() throws Exception {
        ActivityController<Microbl> c = scan("DRIVERS_LICENSE");
        android.widget.TextView instructions = c.get().findViewById(R.id.documentScanInstructions);
        assertEquals("Place the front side of the document in the frame", instructions.getText().toString());
        view(c).recognizeFrame(ScanFrames.frame(ScanFrames.FRONT));
        idle(100);
        assertEquals("Now flip the document and scan the back side", instructions.getText().toString());
        view(c).recognizeFrame(ScanFrames.frame(ScanFrames.FRONT));
        assertTrue(SdkConfig.sdkConfig.getDocuments().isEmpty());
        idle(1600);
        view(c).recognizeFrame(ScanFrames.frame(ScanFrames.BACK));
        idle(500);

        assertTrue(c.get().isFinishing());
        DocumentScan scan = SdkConfig.sdkConfig.getDocuments().get(SdkConfig.sdkConfig.getDocuments().size() - 1);
        assertEquals("DRIVERS_LICENSE", scan.getId());
        assertEquals(2, scan.getImageData().size());
        assertTrue(scan.getImageData().get(1).isBack());
        assertTrue(new File(scan.getImageData().get(0).getPath()).length() > 0);
        JSONObject ocr = new JSONObject(scan.getOcrData());
        JSONObject result = new JSONObject(ocr.getString("total_result")).getJSONObject("data").getJSONObject("result");
        assertEquals("ANNA MARIA", result.getString("firstName"));
        assertEquals("D23145890", result.getJSONObject("mrzData").getString("sanitizedDocumentNumber"));
        assertEquals("true", result.getJSONObject("mrzData").getString("verified"));
    }

    @Test
    public void documentScreenScansAutomaticallyOnlyWhereTheCameraCanFocus() {
        scan("PASSPORT").pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.velvefen.passbase_sdk.ui.additional_document_verification.AdditionalDocumentVerificationScreen.class)
                .putExtra("INTENT_KEY_ADDRESS_DOC", new String[]{"DRIVERS_LICENSE"});
        android.app.Activity screen = Robolectric.buildActivity(com.velvefen.passbase_sdk.ui.additional_document_verification.AdditionalDocumentVerificationScreen.class, intent).setup().get();
        idle(1000);
        screen.findViewById(com.velvefen.passbase_sdk.ViewIds.passbase_scan_front_document_action).performClick();
        idle(1000);
        assertEquals(com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        screen.findViewById(com.velvefen.passbase_sdk.ViewIds.passbase_scan_front_document_action).performClick();
        idle(1000);
        assertEquals(Microbl.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void simpleBoxBackClickEndsTheScan() {
        ActivityController<Microbl> c = scan("PASSPORT");
        c.get().findViewById(R.id.defaultBackButton).performClick();
        assertTrue(c.get().isFinishing());
    }
}
