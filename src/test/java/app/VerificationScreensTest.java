package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.velvefen.passbase_sdk.PassbaseSdk;
import com.velvefen.passbase_sdk.R;
import com.velvefen.passbase_sdk.util.environment.AppEnvironment;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The verification screens, driven from the app's button against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VerificationScreensTest {
    private ActivityController<MainActivity> host;
    private stubs.verification.VerificationBackend backend;

    /** The SDK's settings are static: the next test's host starts without this one's identity key. */
    @After
    public void forgetIdentityKey() {
        // Uses the application context because no activity is guaranteed to exist after the test.
        new PassbaseSdk(RuntimeEnvironment.getApplication()).setIdentityKey(null);
    }

    /**
     * Each round sleeps 100 ms so background threads can progress, then runs main-looper tasks due
     * within 300 ms.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    private void startSession() throws Exception {
        startSession(null, null);
    }

    /** The host set up with another project's API key and an identity key, then its button clicked. */
    private void startSession(String apiKey, String identityKey) throws Exception {
        backend = stubs.verification.VerificationBackend.start();
        StartRunner.startProviders();
        AppEnvironment.setUrls(backend.apiUrl(), backend.logUrl());
        host = Robolectric.buildActivity(MainActivity.class).setup();
        // About 2 s of rounds, so the served settings are loaded before the button is clicked.
        settle(20);
        if (apiKey != null) {
            PassbaseSdk sdk = new PassbaseSdk(host.get());
            sdk.setApiKey(apiKey);
            // Lets the other project's settings load before the identity key is set and the button
            // clicked.
            settle(20);
            sdk.setIdentityKey(identityKey);
        }
        ((ViewGroup) host.get().findViewById(R.id.host_verification)).getChildAt(0).performClick();
    }

    /** Waits for the next screen the SDK starts and creates it. */
    @SuppressWarnings("unchecked")
    private Activity next(Class<?> expected) throws Exception {
        Intent intent = null;
        // Polls at most 80 rounds, about 8 s of sleep, for the next activity start.
        for (int i = 0; i < 80 && intent == null; i++) {
            settle(1);
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Comparing names means a screen that never starts fails as a mismatch against null
        // instead of a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        // The screen is built from the SDK's own intent, so its extras reach it as they would on a
        // device.
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) expected, intent).setup().get();
        // Gives the new screen's asynchronous loading time before the test touches it.
        settle(10);
        return a;
    }

    private String status() {
        // The host's status text shows what the SDK reported back to the launcher.
        return ((TextView) host.get().findViewById(R.id.host_verification_status)).getText().toString();
    }

    @Test
    public void sessionRunsFromTheButtonThroughConsentEmailAndCountryToTheDocumentChoice() throws Exception {
        startSession();
        next(com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen.class);
        assertEquals("Verification: started", status());
        Activity start = next(com.velvefen.passbase_sdk.ui.start_screen.StartScreen.class);
        assertNotNull("the served title font was fetched", com.velvefen.passbase_sdk.config.SdkConfig.getApiCustomization()
                .getTypeface(com.velvefen.passbase_sdk.model.TextStyle.TITLE));
        // the start screen waits for the user's tap
        View begin = start.findViewById(R.id.passbase_start_screen_action);
        assertTrue(begin.isEnabled());
        // peek leaves the queue as it is; nothing may start before the tap.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        begin.performClick();

        Activity consent = next(com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen.class);
        View agree = consent.findViewById(R.id.passbase_prepare_verification_action);
        // Agreeing stays disabled until the consent box is ticked.
        assertFalse(agree.isEnabled());
        consent.findViewById(R.id.passbase_prepare_verification_check).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();

        Activity email = next(com.velvefen.passbase_sdk.ui.email_screen.EmailScreen.class);
        EditText field = email.findViewById(R.id.passbase_enter_email_email);
        View emailAction = email.findViewById(R.id.passbase_enter_email_action);
        field.setText("not-an-email");
        // The continue action follows the field's validity as it is typed.
        assertFalse(emailAction.isEnabled());
        field.setText("new@example.com");
        assertTrue(emailAction.isEnabled());
        emailAction.performClick();

        Activity country = next(com.velvefen.passbase_sdk.ui.country.CountryScreen.class);
        ViewGroup list = country.findViewById(R.id.passbase_choose_country_parent_list);
        assertTrue(list.getChildCount() > 200);
        ((EditText) country.findViewById(R.id.passbase_choose_country_text2)).setText("Germ");
        // The search narrows the list to one row, which is then picked.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals("Germany", ((TextView) country.findViewById(R.id.passbase_choose_country_selector_parent)
                .findViewById(R.id.passbase_country_item_text)).getText().toString());
        country.findViewById(R.id.passbase_choose_country_action).performClick();

        Activity documents = next(com.velvefen.passbase_sdk.ui.identity_document_check.IdentityDocumentScreen.class);
        assertEquals(3, ((ViewGroup) documents.findViewById(R.id.passbase_select_document_table)).getChildCount());
        // The picked country and typed e-mail are kept in static config by the time the document
        // choice shows.
        assertEquals("de", com.velvefen.passbase_sdk.config.SdkConfig.sdkConfig.getCountry());
        assertEquals("new@example.com", com.velvefen.passbase_sdk.config.SdkConfig.sdkConfig.getEmail());
    }

    @Test
    public void closingMidwayEndsTheSessionAsCancelled() throws Exception {
        startSession();
        next(com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen.class);
        next(com.velvefen.passbase_sdk.ui.start_screen.StartScreen.class).findViewById(R.id.passbase_start_screen_action).performClick();
        Activity consent = next(com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen.class);
        consent.findViewById(R.id.passbase_toolbar_close_button).performClick();
        Activity close = next(com.velvefen.passbase_sdk.ui.close_confirmation.CloseConfirmationScreen.class);
        close.findViewById(R.id.passbase_close_confirmation_action).performClick();
        settle(5);
        // The status is passed as the assert message, so a failure shows what was reported
        // instead.
        assertTrue(status(), status().contains("CANCELLED_BY_USER"));
        // Confirming the close also finishes the screen that was open below the dialog.
        assertTrue(consent.isFinishing());
    }

    @Test
    public void aSessionWithoutDocumentsReusesResourcesAndFinishesWithTheIdentityKey() throws Exception {
        startSession("pk_test_reuse", "user@example.com");
        next(com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen.class);
        next(com.velvefen.passbase_sdk.ui.start_screen.StartScreen.class).findViewById(R.id.passbase_start_screen_action).performClick();
        // the host's identity key is the session's e-mail: no e-mail screen
        Activity reuse = next(com.velvefen.passbase_sdk.ui.reusable_resource.IdentityDocumentCheckScreen.class);
        assertEquals("user@example.com", ((TextView) reuse.findViewById(R.id.passbase_reusable_resource_email)).getText().toString());
        ViewGroup resources = reuse.findViewById(R.id.passbase_reusable_resource_nested_container);
        assertEquals(2, resources.getChildCount());
        // Only the first of the two resources is ticked.
        resources.getChildAt(0).findViewById(R.id.passbase_item_reusable_resource_check).performClick();
        reuse.findViewById(R.id.passbase_reusable_resource_action).performClick();

        Activity consent = next(com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen.class);
        // The latest submission carries only the ticked resource's id.
        assertEquals(1, backend.submissions().get(backend.submissions().size() - 1).get("resource_ids[]").size());
        consent.findViewById(R.id.passbase_prepare_verification_check).performClick();
        consent.findViewById(R.id.passbase_prepare_verification_action).performClick();
        Activity country = next(com.velvefen.passbase_sdk.ui.country.CountryScreen.class);
        ((ViewGroup) country.findViewById(R.id.passbase_choose_country_parent_list)).getChildAt(0).performClick();
        country.findViewById(R.id.passbase_choose_country_action).performClick();

        Activity upload = next(com.velvefen.passbase_sdk.ui.uploading.UploadingScreen.class);
        assertEquals(2, ((ViewGroup) upload.findViewById(R.id.passbase_upload_document_hint_layout)).getChildCount());
        upload.findViewById(R.id.passbase_securely_data_transfer_action).performClick();
        Activity finish = next(com.velvefen.passbase_sdk.ui.finish.FinishScreen.class);
        finish.findViewById(R.id.passbase_congrats_done_action).performClick();
        settle(5);
        // The success status carries the identity key the host set.
        assertEquals("Verification: success user@example.com", status());
        assertTrue(finish.isFinishing());
    }

    @Test
    public void aProjectThatCannotBeLoadedShowsTheErrorScreenWhoseButtonEndsTheSession() throws Exception {
        // With a key the backend does not know, the animation screen is followed by the error
        // screen, not the start screen.
        startSession("pk_unknown", null);
        next(com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen.class);
        Activity error = next(com.velvefen.passbase_sdk.ui.error.ErrorScreen.class);
        assertEquals("Something went wrong", ((TextView) error.findViewById(R.id.passbase_something_wrong_text1)).getText().toString());
        View close = error.findViewById(R.id.passbase_something_wrong_action);
        assertEquals("Close", ((TextView) close.findViewById(R.id.passbase_action_btn_text)).getText().toString());
        close.performClick();
        settle(5);
        // Closing from the error screen reports this status, not a user cancel.
        assertTrue(status(), status().contains("BIOMETRIC_AUTHENTICATION_FAILED"));
        assertTrue(error.isFinishing());
    }
}
