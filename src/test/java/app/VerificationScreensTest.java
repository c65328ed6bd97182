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
import com.velvefen.passbase_sdk.R;
import com.velvefen.passbase_sdk.util.environment.AppEnvironment;
import java.util.concurrent.TimeUnit;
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

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    private void startSession() throws Exception {
        stubs.verification.VerificationBackend backend = stubs.verification.VerificationBackend.start();
        StartRunner.startProviders();
        AppEnvironment.setUrls(backend.apiUrl(), backend.logUrl());
        host = Robolectric.buildActivity(MainActivity.class).setup();
        settle(20);
        ((ViewGroup) host.get().findViewById(R.id.host_verification)).getChildAt(0).performClick();
    }

    /** Waits for the next screen the SDK starts and creates it. */
    @SuppressWarnings("unchecked")
    private Activity next(Class<?> expected) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 80 && intent == null; i++) {
            settle(1);
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) expected, intent).setup().get();
        settle(10);
        return a;
    }

    private String status() {
        return ((TextView) host.get().findViewById(R.id.host_verification_status)).getText().toString();
    }

    @Test
    public void sessionRunsFromTheButtonThroughConsentEmailAndCountryToTheDocumentChoice() throws Exception {
        startSession();
        next(com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen.class);
        next(com.velvefen.passbase_sdk.ui.start_screen.StartScreen.class);
        assertNotNull("the served title font was fetched", com.velvefen.passbase_sdk.config.SdkConfig.getApiCustomization()
                .getTypeface(com.velvefen.passbase_sdk.model.TextStyle.TITLE));

        Activity consent = next(com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen.class);
        View agree = consent.findViewById(R.id.passbase_prepare_verification_action);
        assertFalse(agree.isEnabled());
        consent.findViewById(R.id.passbase_prepare_verification_check).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();

        Activity email = next(com.velvefen.passbase_sdk.ui.email_screen.EmailScreen.class);
        EditText field = email.findViewById(R.id.passbase_enter_email_email);
        View emailAction = email.findViewById(R.id.passbase_enter_email_action);
        field.setText("not-an-email");
        assertFalse(emailAction.isEnabled());
        field.setText("new@example.com");
        assertTrue(emailAction.isEnabled());
        emailAction.performClick();

        Activity country = next(com.velvefen.passbase_sdk.ui.country.CountryScreen.class);
        ViewGroup list = country.findViewById(R.id.passbase_choose_country_parent_list);
        assertTrue(list.getChildCount() > 200);
        ((EditText) country.findViewById(R.id.passbase_choose_country_text2)).setText("Germ");
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals("Germany", ((TextView) country.findViewById(R.id.passbase_choose_country_selector_parent)
                .findViewById(R.id.passbase_country_item_text)).getText().toString());
        country.findViewById(R.id.passbase_choose_country_action).performClick();

        Activity documents = next(com.velvefen.passbase_sdk.ui.identity_document_check.IdentityDocumentScreen.class);
        assertEquals(3, ((ViewGroup) documents.findViewById(R.id.passbase_select_document_table)).getChildCount());
        assertEquals("de", com.velvefen.passbase_sdk.config.SdkConfig.sdkConfig.getCountry());
        assertEquals("new@example.com", com.velvefen.passbase_sdk.config.SdkConfig.sdkConfig.getEmail());
    }

    @Test
    public void closingMidwayEndsTheSessionAsCancelled() throws Exception {
        startSession();
        next(com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen.class);
        next(com.velvefen.passbase_sdk.ui.start_screen.StartScreen.class);
        Activity consent = next(com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen.class);
        consent.findViewById(R.id.passbase_toolbar_close_button).performClick();
        Activity close = next(com.velvefen.passbase_sdk.ui.close_confirmation.CloseConfirmationScreen.class);
        close.findViewById(R.id.passbase_close_confirmation_action).performClick();
        settle(5);
        assertTrue(status(), status().contains("CANCELLED_BY_USER"));
        assertTrue(consent.isFinishing());
    }
}
