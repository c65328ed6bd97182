package com.velvefen.passbase_sdk.ui.microblink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvefen.passbase_sdk.R;
import com.microblink.overlay.ScanFrames;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.velvefen.passbase_sdk.config.SdkConfig;
import com.velvefen.passbase_sdk.PassbaseSdk;
import com.velvefen.passbase_sdk.util.environment.AppEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.verification.VerificationBackend;

/** The automatic document scan: Microbl over the recognizer view and the scanning overlays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicroblTest {

    /**
     * Advances the main looper's clock by ms and runs every task that falls due by then.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    ActivityController<Microbl> scan(String docId) {
        // The SDK is set up through its init provider and one instance before the scan screen is
        // built.
        Robolectric.setupContentProvider(com.velvefen.passbase_sdk.PBInitProvider.class, "com.velvefen.passbase_sdk.pbinitprovider");
        new com.velvefen.passbase_sdk.PassbaseSdk(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // KEY_DOC_ID names the document type the scan is for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Microbl.class).putExtra("KEY_DOC_ID", docId);
        ActivityController<Microbl> c = Robolectric.buildActivity(Microbl.class, intent).setup();
        // Runs 2000 ms of posted main-thread work so the screen's delayed tasks have run before
        // the test acts.
        idle(2000);
        return c;
    }

    static void settle() throws InterruptedException {
        // The real sleep lets background threads make progress. Then 300 ms of main-looper time
        // passes.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Waits for the next screen the SDK starts and creates it. */
    static <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent intent = null;
        // Polls at most 80 rounds, which is at least 8 s of real sleep, for the next started
        // activity.
        for (int i = 0; i < 80 && intent == null; i++) {
            settle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Comparing against null makes a missing screen fail with the expected class name instead
        // of a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(expected, intent).setup().get();
        // Ten more rounds let the new screen's start-up work run before the caller touches it.
        for (int i = 0; i < 10; i++) settle();
        return a;
    }

    VerificationBackend backend;
    TextView status;

    /** The documents project's session from the host's button to the finish screen, the host's identity key set to hostEmail (null: the user types scan@example.com); answers the submission. */
    Map<String, List<String>> scanAndSubmit(String hostEmail) throws Exception {
        // A fresh backend per session, so its submission list holds only this session's forms.
        backend = VerificationBackend.start();
        app.StartRunner.startProviders();
        AppEnvironment.setUrls(backend.apiUrl(), backend.logUrl());
        // Without autofocus the SDK opens the manual capture screen instead of Microbl, as
        // documentScreenScansAutomaticallyOnlyWhereTheCameraCanFocus checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        app.MainActivity host = Robolectric.buildActivity(app.MainActivity.class).setup().get();
        // A null identity key makes the email screen appear, which the branch below handles.
        new PassbaseSdk(host).setIdentityKey(hostEmail);
        new PassbaseSdk(host).setApiKey("pk_test_documents");
        ViewGroup button = (ViewGroup) ((ViewGroup) host.findViewById(R.id.host_verification)).getChildAt(0);
        // The click is made only once the router has steps and the button's first child is
        // enabled, or after 50 rounds.
        for (int i = 0; i < 50 && (SdkConfig.getRouter().isStepsEmpty() || !button.getChildAt(0).isEnabled()); i++) settle();
        button.performClick();

        next(com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen.class);
        if (hostEmail == null) {
            Activity email = next(com.velvefen.passbase_sdk.ui.email_screen.EmailScreen.class);
            ((EditText) email.findViewById(R.id.passbase_enter_email_email)).setText("scan@example.com");
            email.findViewById(R.id.passbase_enter_email_action).performClick();
        }
        Activity documents = next(com.velvefen.passbase_sdk.ui.identity_document_check.IdentityDocumentScreen.class);
        ViewGroup table = documents.findViewById(R.id.passbase_select_document_table);
        // Clicks every row whose name is exactly "Driver's license".
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            if ("Driver's license".contentEquals(((TextView) row.findViewById(R.id.passbase_adapter_doc_name)).getText())) row.performClick();
        }
        documents.findViewById(R.id.passbase_select_document_action).performClick();

        Microbl scan = next(Microbl.class);
        TextView instructions = scan.findViewById(R.id.documentScanInstructions);
        assertEquals("Place the front side of the document in the frame", instructions.getText().toString());
        RecognizerRunnerView view = (RecognizerRunnerView) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        view.recognizeFrame(ScanFrames.frame(ScanFrames.FRONT));
        idle(100);
        assertEquals("Now flip the document and scan the back side", instructions.getText().toString());
        // A second front frame while the back side is asked for must not add a document.
        view.recognizeFrame(ScanFrames.frame(ScanFrames.FRONT));
        assertTrue(SdkConfig.sdkConfig.getDocuments().isEmpty());
        idle(1600);
        view.recognizeFrame(ScanFrames.frame(ScanFrames.BACK));
        idle(500);
        // The scan screen finishes once both sides are read.
        assertTrue(scan.isFinishing());

        Activity upload = next(com.velvefen.passbase_sdk.ui.uploading.UploadingScreen.class);
        upload.findViewById(R.id.passbase_securely_data_transfer_action).performClick();
        settle();
        // the upload overlay covers the summary while the submission runs, counting up its percentage
        TextView overlay = upload.getWindow().getDecorView().findViewById(R.id.passbase_fragment_upload_text);
        assertTrue(overlay.getVisibility() == View.VISIBLE && overlay.getText().toString().endsWith("% Uploaded"));
        status = host.findViewById(R.id.host_verification_status);
        next(com.velvefen.passbase_sdk.ui.finish.FinishScreen.class);
        // The last submission is the one this session sent.
        return backend.submissions().get(backend.submissions().size() - 1);
    }

    @Test
    public void aSessionScansItsTwoSidedDocumentThroughTheScanBoxAndSubmitsTheMappedResult() throws Exception {
        Map<String, List<String>> form = scanAndSubmit(null);
        // The host's status line ends with the identity access key that was submitted.
        assertEquals("Verification: success " + form.get("identity_access_key").get(0), status.getText().toString());
        assertEquals(Arrays.asList("scan@example.com"), form.get("user_email"));
        assertEquals(Arrays.asList("DRIVERS_LICENSE"), form.get("resources[][type]"));
        JSONObject ocr = new JSONObject(form.get("resources[][resource_raw_data]").get(0));
        JSONObject result = new JSONObject(ocr.getString("total_result")).getJSONObject("data").getJSONObject("result");
        assertEquals("ANNA MARIA", result.getString("firstName"));
        assertEquals("D23145890", result.getJSONObject("mrzData").getString("sanitizedDocumentNumber"));
        assertEquals("true", result.getJSONObject("mrzData").getString("verified"));
        assertEquals("UTO", result.getJSONObject("mrzData").getString("sanitizedNationality"));
        // One page per scanned side: 1 for the front, 2 for the back.
        assertEquals(Arrays.asList("1", "2"), form.get("resources[][resource_files][][page]"));
        // Each file starts with the PNG signature, whose first byte is 0x89.
        for (String png : form.get("resources[][resource_files][][file]")) assertTrue(png.startsWith("\u0089PNG"));
    }

    @Test
    public void aHostsEmailSkipsTheEmailScreenAndIsSubmittedForAnIssuedKey() throws Exception {
        Map<String, List<String>> form = scanAndSubmit("host-scan@example.com");
        assertEquals(Arrays.asList("host-scan@example.com"), form.get("user_email"));
        // A key issued for a host's email starts with "iak_".
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("Verification: success iak_"));
    }

    @Test
    public void theLoggedSubmissionNamesEveryDocumentAndItsFiles() {
        Map<String, String> params = com.velvefen.passbase_sdk.data.request.params.FormParamsBuilder.Factory.create().build("scan@example.com", null, "de", Arrays.asList(
                new com.velvefen.passbase_sdk.model.DocumentScan("PASSPORT", Arrays.asList(new com.velvefen.passbase_sdk.model.DocumentImage("/docs/passport.png", false, "passport.png", "image/png")), "", true),
                new com.velvefen.passbase_sdk.model.DocumentScan("PROOF_OF_ADDRESS", Arrays.asList(new com.velvefen.passbase_sdk.model.DocumentImage("/docs/bill.png", false, "bill.png", "image/png")), "", false)));
        // Only the presence of the values anywhere in the map is checked. The keys they sit under
        // are not asserted.
        assertTrue(params.toString(), params.containsValue("PASSPORT") && params.containsValue("passport.png"));
        assertTrue(params.toString(), params.containsValue("PROOF_OF_ADDRESS") && params.containsValue("bill.png"));
    }

    @Test
    public void documentScreenScansAutomaticallyOnlyWhereTheCameraCanFocus() {
        // A full scan-screen lifecycle runs first. It also sets up the SDK through scan().
        scan("PASSPORT").pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.velvefen.passbase_sdk.ui.additional_document_verification.AdditionalDocumentVerificationScreen.class)
                .putExtra("INTENT_KEY_ADDRESS_DOC", new String[]{"DRIVERS_LICENSE"});
        android.app.Activity screen = Robolectric.buildActivity(com.velvefen.passbase_sdk.ui.additional_document_verification.AdditionalDocumentVerificationScreen.class, intent).setup().get();
        idle(1000);
        screen.findViewById(com.velvefen.passbase_sdk.ViewIds.passbase_scan_front_document_action).performClick();
        idle(1000);
        // Autofocus is not yet declared here, so the manual capture screen is started.
        assertEquals(com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        screen.findViewById(com.velvefen.passbase_sdk.ViewIds.passbase_scan_front_document_action).performClick();
        idle(1000);
        // With autofocus declared, the same button starts the automatic scan.
        assertEquals(Microbl.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void simpleBoxBackClickEndsTheScan() {
        ActivityController<Microbl> c = scan("PASSPORT");
        // The scan box's back button finishes the scan screen.
        c.get().findViewById(R.id.defaultBackButton).performClick();
        assertTrue(c.get().isFinishing());
    }
}
