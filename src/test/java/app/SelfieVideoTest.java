package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.velvefen.passbase_sdk.R;
import com.velvefen.passbase_sdk.config.SdkConfig;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.camera.StandInCamera;
import stubs.verification.VerificationBackend;

/** Document capture by the manual camera and the selfie video with face challenges, from the app's button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfieVideoTest {
    private ActivityController<MainActivity> host;
    private VerificationBackend backend;
    private Intent lastIntent;
    private final List<ActivityController<? extends Activity>> screens = new java.util.ArrayList<>();

    /**
     * Each round sleeps 100 ms of real time so background threads advance, then runs the main
     * looper 300 ms ahead. settle(10) takes about 1 s of real time.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the main looper until done holds (at most about 30 s). */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // When time runs out it returns without failing; the assertion or next() that follows
        // reports it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) settle(1);
    }

    /** Waits for the next screen the SDK starts and creates it. */
    private Activity next(Class<?> expected) throws Exception {
        return started(expected).get();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> started(Class<?> expected) throws Exception {
        Intent intent = null;
        // Polls up to 80 rounds, about 8 s of real time. getNextStartedActivity consumes the
        // intent it returns.
        for (int i = 0; i < 80 && intent == null; i++) {
            settle(1);
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Comparing class names rather than checking for null gives a message naming the expected
        // screen when nothing was started.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        // Kept so a test can hand a result back for this launch.
        lastIntent = intent;
        ActivityController<? extends Activity> a = Robolectric.buildActivity((Class<? extends Activity>) expected, intent).setup();
        // Recorded so endScreens destroys it after the test.
        screens.add(a);
        // Lets the new screen's start-up work run before the test touches its views.
        settle(10);
        return a;
    }

    /** The SDK's settings are static: the next test's session starts without this one's e-mail. */
    @org.junit.After
    public void forgetEmail() {
        new com.velvefen.passbase_sdk.PassbaseSdk(RuntimeEnvironment.getApplication()).setIdentityKey(null);
    }

    /** The screens end with the test, as when the app goes: no challenge of this test's selfie runs on into the next one. */
    @org.junit.After
    public void endScreens() {
        for (ActivityController<? extends Activity> screen : screens) screen.destroy();
    }

    /** Starts the host app with the project (null: the launcher's own) and clicks its button. */
    private void clickVerify(String apiKey) throws Exception {
        startHost(apiKey);
        clickButton();
    }

    /** Starts the host app against this test's backend stand-in and the device's cameras and sets the project (null: the launcher's own). */
    private void startHost(String apiKey) throws Exception {
        backend = VerificationBackend.start();
        StartRunner.startProviders();
        com.velvefen.passbase_sdk.util.environment.AppEnvironment.setUrls(backend.apiUrl(), backend.logUrl());
        // Installed before any camera screen opens; followChallenges feeds it the frames.
        StandInCamera.install();
        host = Robolectric.buildActivity(MainActivity.class).setup();
        settle(20);
        if (apiKey != null) {
            new com.velvefen.passbase_sdk.PassbaseSdk(host.get()).setApiKey(apiKey);
            // Lets the work triggered by the new key finish before the button is clicked.
            settle(20);
        }
    }

    /** Clicks the host's verification button: the session starts with the animation screen. */
    private void clickButton() throws Exception {
        ((ViewGroup) host.get().findViewById(R.id.host_verification)).getChildAt(0).performClick();
        // Consumes the animation screen's intent, so the next next() sees the following screen.
        next(com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen.class);
    }

    /** From the start screen through consent, email (null: the SDK must not ask) and country, then the driver's licence captured front and back. */
    private void captureDriversLicense(String email) throws Exception {
        next(com.velvefen.passbase_sdk.ui.start_screen.StartScreen.class).findViewById(R.id.passbase_start_screen_action).performClick();
        Activity consent = next(com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen.class);
        // The consent box must be ticked before the action button is clicked.
        consent.findViewById(R.id.passbase_prepare_verification_check).performClick();
        consent.findViewById(R.id.passbase_prepare_verification_action).performClick();
        if (email != null) {
            Activity emailScreen = next(com.velvefen.passbase_sdk.ui.email_screen.EmailScreen.class);
            ((EditText) emailScreen.findViewById(R.id.passbase_enter_email_email)).setText(email);
            emailScreen.findViewById(R.id.passbase_enter_email_action).performClick();
        }
        // The filter text "Germ" narrows the list, and its first row is picked before continuing.
        Activity country = next(com.velvefen.passbase_sdk.ui.country.CountryScreen.class);
        ((EditText) country.findViewById(R.id.passbase_choose_country_text2)).setText("Germ");
        ((ViewGroup) country.findViewById(R.id.passbase_choose_country_parent_list)).getChildAt(0).performClick();
        country.findViewById(R.id.passbase_choose_country_action).performClick();

        // Row 1 of the document table is the driver's licence: uploadSelfieAndFinish asserts
        // DRIVERS_LICENSE with two files.
        Activity documents = next(com.velvefen.passbase_sdk.ui.identity_document_check.IdentityDocumentScreen.class);
        ((ViewGroup) documents.findViewById(R.id.passbase_select_document_table)).getChildAt(1).performClick();
        documents.findViewById(R.id.passbase_select_document_action).performClick();
        Activity camera = next(com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity.class);
        android.view.View popup = camera.findViewById(R.id.layout_document_popup_parent);
        android.view.View shutter = camera.findViewById(R.id.microblink_manual_scan_button);
        // Two passes, front then back. Each shot shows the popup, continue re-enables the shutter,
        // and after the second pass the camera screen finishes.
        for (int side = 0; side < 2; side++) {
            shutter.performClick();
            until(() -> popup.getVisibility() == android.view.View.VISIBLE);
            camera.findViewById(R.id.layout_document_popup_continue).performClick();
            until(() -> shutter.isEnabled() || camera.isFinishing());
        }
        assertTrue(camera.isFinishing());
    }

    /** The selfie project's session from the button past the email screen to the selfie intro. */
    private Activity selfieIntro(String email) throws Exception {
        // This project asks for the email first, unlike pk_test_selfie_setup, which opens the
        // selfie intro directly.
        clickVerify("pk_test_selfie");
        Activity emailScreen = next(com.velvefen.passbase_sdk.ui.email_screen.EmailScreen.class);
        ((EditText) emailScreen.findViewById(R.id.passbase_enter_email_email)).setText(email);
        emailScreen.findViewById(R.id.passbase_enter_email_action).performClick();
        return next(com.velvefen.passbase_sdk.ui.liveness_check.LivenessScreen.class);
    }

    @Test
    public void selfieIntroAsksForTheCameraAgainAndWaitsForTheNetwork() throws Exception {
        Activity selfie = selfieIntro("intro@example.com");
        android.view.View action = selfie.findViewById(R.id.passbase_take_selfie_video_action);
        action.performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(selfie).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The denial is delivered by hand. The next click must request the permission again, shown
        // by a new request object.
        selfie.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        settle(5);
        action.performClick();
        assertTrue(asked != Shadows.shadowOf(selfie).getLastRequestedPermission());

        // Camera granted but no network: the click must start no screen and only log.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) selfie.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        // Drains the intents the permission requests left, so the peek below sees only what the
        // click starts.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission requests
        }
        settle(5);
        action.performClick();
        settle(10);
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The log event reaches the backend asynchronously, so the test waits for it before
        // asserting.
        until(() -> backend.logEvents().toString().contains("No internet connection for LivenessScreen"));
        assertTrue(backend.logEvents().toString().contains("No internet connection for LivenessScreen"));

        // With the network back, the same button opens the camera.
        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        settle(5);
        action.performClick();
        next(com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualActivity.class);
    }

    @Test
    public void aReturningUserReauthenticatesWithTheSelfieAndIsLoggedIn() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity selfie = selfieIntro("returning@example.com");
        // Challenges issued so far are counted, so followChallenges reacts only to new ones.
        int issued = backend.challengesIssued().size();
        selfie.findViewById(R.id.passbase_take_selfie_video_action).performClick();
        next(com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualActivity.class);
        followChallenges(issued);
        Activity finish = next(com.velvefen.passbase_sdk.ui.finish.FinishScreen.class);
        assertEquals(finish.getString(R.string.loggedIn), ((TextView) finish.findViewById(R.id.passbase_congrats_done_text1)).getText().toString());
        // the logged-in finish keeps its verified-selfie animation
        assertSame(com.airbnb.lottie.LottieCompositionFactory.fromRawResSync(finish, R.raw.le_verified_liveness).getValue(),
                ((com.airbnb.lottie.LottieAnimationView) finish.findViewById(R.id.passbase_congrats_done_animation)).getComposition());
        // The host's status text changes after the finish screen, so the test waits for the key to
        // appear.
        until(() -> status().contains("iak_returning"));
        assertTrue(status(), status().contains("success iak_returning"));
    }

    @Test
    public void aFailedChallengeGivesARetryThenTheErrorScreen() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity selfie = selfieIntro("retry@example.com");
        // Each of the two attempts must cause exactly one challenge.
        int issuedBefore = backend.challengesIssued().size();
        selfie.findViewById(R.id.passbase_take_selfie_video_action).performClick();
        ActivityController<? extends Activity> camera = started(com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualActivity.class);
        // a frame in which only a nose was found counts as no face
        ((com.velvefen.passbase_sdk.ui.liveness_manual.face_detect.FaceDetectView) camera.get().findViewById(R.id.passbase_manual_liveness_face_detect_view))
                .setRuntimeData(java.util.Collections.singletonList(com.google.mlkit.vision.face.Faces.noseOnly(320, 240)));
        // nobody before the camera: each attempt's first challenge ends without a face
        for (int attempt = 0; attempt < 2; attempt++) {
            Activity retry = next(com.velvefen.passbase_sdk.ui.reauth.reauth_error.ReAuthErrorScreen.class);
            // While the retry screen is on top, the camera is paused and stopped, and it is
            // resumed once the retry screen closes, as the lifecycle would do.
            camera.pause().stop();
            retry.findViewById(R.id.passbase_reauth_error_action).performClick();
            assertTrue(retry.isFinishing());
            camera.start().resume();
        }
        // After two retries, the error screen follows instead of a third retry.
        next(com.velvefen.passbase_sdk.ui.error.ErrorScreen.class);
        assertEquals(2, backend.challengesIssued().size() - issuedBefore);
    }

    @Test
    public void withoutAnEmailTheRetryAsksForItAndTheEmailScreenStoresIt() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickVerify("pk_test_selfie_setup");
        Activity selfie = next(com.velvefen.passbase_sdk.ui.liveness_check.LivenessScreen.class);
        selfie.findViewById(R.id.passbase_take_selfie_video_action).performClick();
        // the project sets no challenges: nothing is recorded, so the navigator offers a retry
        ActivityController<? extends Activity> camera = started(com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualActivity.class);
        // With no challenges the retry screen appears without any frames being shown.
        Activity retry = next(com.velvefen.passbase_sdk.ui.reauth.reauth_error.ReAuthErrorScreen.class);
        camera.pause().stop();
        retry.findViewById(R.id.passbase_reauth_error_action).performClick();
        camera.start().resume();

        Activity askEmail = next(com.velvefen.passbase_sdk.ui.reauth.reauth_email_error.ReAuthPreEmailErrorScreen.class);
        camera.pause().stop();
        // Answering no leads to the email entry screen.
        askEmail.findViewById(R.id.passbase_reauth_preemail_error_no).performClick();
        Activity emailScreen = next(com.velvefen.passbase_sdk.ui.reauth.reauth_email.ReAuthEmailScreen.class);
        // The intent that opened the email screen, kept so its result can be delivered to
        // askEmail.
        Intent emailRequest = lastIntent;
        EditText field = emailScreen.findViewById(R.id.passbase_include_email_email);
        field.setText("again@example.com");
        emailScreen.findViewById(R.id.passbase_include_email_action).performClick();
        assertTrue(emailScreen.isFinishing());
        // The email screen stores the address in SdkConfig itself, before any result reaches
        // askEmail.
        assertEquals("again@example.com", SdkConfig.sdkConfig.getEmail());
        // Robolectric does not return the result on its own, so it is delivered here. askEmail
        // must then finish with RESULT_OK.
        Shadows.shadowOf(askEmail).receiveResult(emailRequest, Activity.RESULT_OK, null);
        assertTrue(askEmail.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(askEmail).getResultCode());
    }

    /** A face of this diameter (in the front camera's frame) before a plain background. */
    private static Bitmap face(int diameter) {
        int w = 640, h = 480;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int dx = x - w / 2, dy = y - h / 2;
                // A pixel is skin-coloured when 4(dx²+dy²) <= d², i.e. within radius d/2 of the
                // centre. Example: d = 281 gives radius 140.5 in the 640x480 frame.
                px[y * w + x] = 4 * (dx * dx + dy * dy) <= diameter * diameter ? 0xFFE0AC8C : 0xFF808080;
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Plays the user: moves to the distance each new challenge asks for, until the SDK starts another screen. */
    private void followChallenges(int seen) throws Exception {
        // Runs until a screen is started, or for at most 300 rounds of about 100 ms. Peek leaves
        // the intent for next() to take.
        for (int i = 0; i < 300 && Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            List<JSONObject> issued = backend.challengesIssued();
            if (issued.size() > seen) {
                seen = issued.size();
                // Only the newest challenge is answered; its parameters.distance chooses the face
                // size.
                String distance = issued.get(seen - 1).getJSONObject("parameters").getString("distance");
                // Diameters: far 251, close 325, anything else 281, so a closer distance gives a
                // larger face.
                StandInCamera.show(face(distance.equals("far") ? 251 : distance.equals("close") ? 325 : 281));
            }
            // the camera's frames and the detector's polling run in real time: so does the challenges' clock here
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Follows the selfie's challenges, uploads the video and the documents and closes the finish screen: the driver's licence goes with this e-mail and the host's listener gets the key. */
    private void uploadSelfieAndFinish(String email) throws Exception {
        Activity selfie = next(com.velvefen.passbase_sdk.ui.liveness_check.LivenessScreen.class);
        int issued = backend.challengesIssued().size();
        selfie.findViewById(R.id.passbase_take_selfie_video_action).performClick();
        next(com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualActivity.class);
        followChallenges(issued);
        // Exactly three challenges per selfie in this project.
        assertEquals(3, backend.challengesIssued().size() - issued);

        Activity upload = next(com.velvefen.passbase_sdk.ui.uploading.UploadingScreen.class);
        upload.findViewById(R.id.passbase_securely_data_transfer_action).performClick();
        Activity finish = next(com.velvefen.passbase_sdk.ui.finish.FinishScreen.class);
        // The latest submission is the one this session sent.
        Map<String, List<String>> submission = backend.submissions().get(backend.submissions().size() - 1);
        assertEquals(java.util.Collections.singletonList(email), submission.get("user_email"));
        assertEquals(java.util.Collections.singletonList("DRIVERS_LICENSE"), submission.get("resources[][type]"));
        // Front and back of the licence, two files.
        assertEquals(2, submission.get("resources[][resource_files][][file]").size());
        finish.findViewById(R.id.passbase_congrats_done_action).performClick();
        settle(5);
        // The host's status must name the same identity access key that was sent with the
        // submission.
        assertEquals("Verification: success " + submission.get("identity_access_key").get(0), status());
    }

    private String status() {
        return ((TextView) host.get().findViewById(R.id.host_verification_status)).getText().toString();
    }

    @Test
    public void documentAndSelfieVideoAreUploadedWithTheHostsEmailOrAfterACancelledSessionWithTheTypedOne() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        startHost(null);
        com.velvefen.passbase_sdk.PassbaseSdk sdk = new com.velvefen.passbase_sdk.PassbaseSdk(host.get());
        // Set before the click, so the session must not show the email screen.
        sdk.setIdentityKey("host@example.com");
        clickButton();
        captureDriversLicense(null);
        uploadSelfieAndFinish("host@example.com");

        // Cleared for the next session, which must then ask for the email.
        sdk.setIdentityKey(null);
        clickButton();
        next(com.velvefen.passbase_sdk.ui.start_screen.StartScreen.class).findViewById(R.id.passbase_start_screen_action).performClick();
        // Closing from the consent screen and confirming cancels the session.
        next(com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen.class).findViewById(R.id.passbase_toolbar_close_button).performClick();
        next(com.velvefen.passbase_sdk.ui.close_confirmation.CloseConfirmationScreen.class)
                .findViewById(R.id.passbase_close_confirmation_action).performClick();
        settle(5);
        assertTrue(status(), status().contains("CANCELLED_BY_USER"));
        // A new session after the cancel asks for the email and uploads with the typed one.
        clickButton();
        captureDriversLicense("typed@example.com");
        uploadSelfieAndFinish("typed@example.com");
    }
}
