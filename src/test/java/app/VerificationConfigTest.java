package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.velvefen.passbase_sdk.PassbaseButton;
import com.velvefen.passbase_sdk.PassbaseSdk;
import com.velvefen.passbase_sdk.R;
import com.velvefen.passbase_sdk.config.SdkConfig;
import com.velvefen.passbase_sdk.localization.android.LocalizedResources;
import com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen;
import com.velvefen.passbase_sdk.ui.country.CountryScreen;
import com.velvefen.passbase_sdk.util.environment.AppEnvironment;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.verification.VerificationBackend;

/** The verification SDK configured by the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VerificationConfigTest {
    private VerificationBackend backend;

    @Before
    public void start() throws Exception {
        // The backend is started again for each test and the URLs are reset, so no test reads
        // settings left by another.
        backend = VerificationBackend.start();
        StartRunner.startProviders();
        AppEnvironment.setUrls(backend.apiUrl(), backend.logUrl());
    }

    private static PassbaseButton button(MainActivity activity) {
        // The launcher puts the SDK's button as the first child of its host container.
        return (PassbaseButton) ((ViewGroup) activity.findViewById(R.id.host_verification)).getChildAt(0);
    }

    @Test
    public void servedSettingsMakeTheButtonReadyWithTheirColoursAndTexts() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            PassbaseButton button = button(c.get());
            CardView background = button.findViewById(R.id.passbase_button_background);
            // Settings are served asynchronously, so the colour and the enabled state are awaited
            // together before asserting.
            StartRunner.waitFor(() -> background.getCardBackgroundColor().getDefaultColor() == Color.parseColor("#1E2A4A")
                    && button.getChildAt(0).isEnabled());
            assertEquals(Color.parseColor("#1E2A4A"), background.getCardBackgroundColor().getDefaultColor());
            assertTrue(button.getChildAt(0).isEnabled());

            // Texts are read through the graph's localizer, so served strings take the place of
            // the bundled resources.
            LocalizedResources texts = new LocalizedResources(c.get().getResources(), SdkConfig.getGraph().getLocalizer());
            // waitFor never fails on its own; the assert below does.
            StartRunner.waitFor(() -> "Verify with Host app".contentEquals(texts.getText(R.string.verifyMe)));
            assertEquals("Verify with Host app", texts.getText(R.string.verifyMe).toString());
        }
    }

    @Test
    public void anUnknownKeyGetsNoCustomisationAndNoSteps() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Replacing the key with one the backend does not know resets customisation: the
            // background falls back to white and the router has no steps.
            new PassbaseSdk(c.get()).setApiKey("pk_unknown");
            CardView background = button(c.get()).findViewById(R.id.passbase_button_background);
            StartRunner.waitFor(() -> background.getCardBackgroundColor().getDefaultColor() == Color.WHITE);
            assertEquals(Color.WHITE, background.getCardBackgroundColor().getDefaultColor());
            assertTrue(SdkConfig.getRouter().isStepsEmpty());
        }
    }

    @Test
    public void identityKeyKeepsOnlyAValidEmail() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            PassbaseSdk sdk = new PassbaseSdk(c.get());
            sdk.setIdentityKey("user@example.com");
            assertEquals("user@example.com", SdkConfig.getSdkConfig().getEmail());
            // An invalid identity key clears both the e-mail and the host identity key; the
            // earlier valid one is not kept.
            sdk.setIdentityKey("not an email");
            assertNull(SdkConfig.getSdkConfig().getEmail());
            assertNull(SdkConfig.getSdkConfig().getHostIdentityKey());
        }
    }

    @Test
    public void aClickStartsASessionWhoseEventReachesTheLogIntake() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            PassbaseButton button = button(c.get());
            StartRunner.waitFor(() -> button.getChildAt(0).isEnabled());
            button.performClick();
            // The session id exists as soon as the click returns; the log event for it arrives
            // later.
            String session = SdkConfig.getSdkConfig().getSessionId();
            assertFalse(session.isEmpty());
            // Matching on the session id skips events sent by other tests' sessions.
            StartRunner.waitFor(() -> started(backend, session) != null);
            JSONObject event = started(backend, session);
            assertEquals("Verification flow starts", event.getString("message"));
            // The first screen a click starts is the animation screen.
            assertEquals(AnimationScreen.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertEquals("pk_test_host_app", event.getString("project_public_api_key"));
        }
    }

    @Test
    public void environmentPreselectsItsCountry() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The environment is kept in static SdkConfig, so it still applies after the launcher
            // closes.
            new PassbaseSdk(c.get()).setEnvironment("DE");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryScreen.class)
                .putExtra("INTENT_KEY_COUNTRIES", new String[]{"de", "fr", "us"});
        try (ActivityController<CountryScreen> c = Robolectric.buildActivity(CountryScreen.class, intent).setup()) {
            TextView selected = c.get().findViewById(R.id.passbase_choose_country_selector_parent)
                    .findViewById(R.id.passbase_country_item_text);
            StartRunner.waitFor(() -> "Germany".contentEquals(selected.getText()));
            assertEquals("Germany", selected.getText().toString());
        } finally {
            // Reset because the static setting would otherwise carry into later tests.
            SdkConfig.setEnvironment(null);
        }
    }

    @Test
    public void onADeviceWhoseLanguageIsNoCountrysCodeEveryCountryIsListedOnce() throws Exception {
        java.util.Locale device = java.util.Locale.getDefault();
        // Changes the JVM-wide default locale; it is restored in finally even if an assert fails.
        java.util.Locale.setDefault(new java.util.Locale("hi"));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<CountryScreen> country = Robolectric.buildActivity(CountryScreen.class).setup()) {
            ViewGroup list = country.get().findViewById(R.id.passbase_choose_country_parent_list);
            // More than 200 rows means the full country list has loaded.
            StartRunner.waitFor(() -> list.getChildCount() > 200);
            android.widget.EditText search = country.get().findViewById(R.id.passbase_choose_country_text2);
            search.setText("Afgh");
            // Each prefix must match exactly one row; a country listed twice would give 2.
            assertEquals(1, list.getChildCount());
            search.setText("Indi");
            assertEquals(1, list.getChildCount());
        } finally {
            java.util.Locale.setDefault(device);
        }
    }

    @Test
    public void storedSettingsAreReadBack() {
        com.velvefen.passbase_sdk.data.local.storage.CustomizationStore store =
                com.velvefen.passbase_sdk.data.local.storage.CustomizationStore.Factory.create(RuntimeEnvironment.getApplication());
        store.save("{\"main_color\":\"#0045FF\"}");
        String[] read = new String[1];
        // The callback's value is written into an array because a lambda cannot assign a local.
        // The assert relies on read calling back before it returns.
        store.read(value -> {
            read[0] = value;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("{\"main_color\":\"#0045FF\"}", read[0]);
    }

    /**
     * Returns the first matching event, or null while it has not arrived.
     */
    private static JSONObject started(VerificationBackend backend, String session) {
        for (JSONObject e : backend.logEvents()) {
            if (session.equals(e.optString("verification_session_id")) && "Verification flow starts".equals(e.optString("message"))) return e;
        }
        return null;
    }
}
