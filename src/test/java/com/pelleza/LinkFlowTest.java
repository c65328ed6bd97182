package com.pelleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.MainActivity;
import com.pelleza.internal.PlaidComponent;
import com.pelleza.internal.link.LinkWebViewActivity;
import com.pelleza.internal.loading.LoadingActivity;
import com.pelleza.link.R;
import com.pelleza.link.internal.BasePlaid;
import com.pelleza.link.result.LinkExit;
import com.pelleza.link.result.LinkSuccess;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import linkserver.LinkWorkflowServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Opens Link from the host app and runs it against the workflow backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LinkFlowTest {
    private ActivityController<MainActivity> host;
    private ActivityController<LinkWebViewActivity> linkController;
    private Intent linkRequest;

    @Before
    public void startServer() throws Exception {
        // Providers start and the workflow base URL goes into the app's manifest metadata before
        // any activity is built, so Link talks to the local workflow server.
        app.StartRunner.startProviders();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString(PlaidComponent.WORKFLOW_BASE_URL, LinkWorkflowServer.start());
    }

    /** Taps the host's button, then starts what Android would start: the loading and the Link activity. */
    private Activity openLink() {
        // Robolectric records started activities instead of launching them, so each one is built
        // here from the recorded intent.
        host = Robolectric.buildActivity(MainActivity.class).setup();
        host.get().findViewById(com.velvefen.passbase_sdk.R.id.link_open).performClick();
        return startLink(shadowOf(host.get()).getNextStartedActivityForResult().intent);
    }

    private Activity startLink(Intent request) {
        // Kept so hostResult can hand the result back against the same request the host started.
        linkRequest = request;
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, request).setup().get();
        // The loading activity finishes at once and passes the request on. FORWARD_RESULT makes
        // Link's result go to the host rather than to the loading activity.
        assertTrue(loading.isFinishing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        linkController = Robolectric.buildActivity(LinkWebViewActivity.class, next).setup();
        return linkController.get();
    }

    /** Hands Link's result to the host, as FORWARD_RESULT does, and returns the text the host shows. */
    private String hostResult(Activity link) {
        ShadowActivity shadow = shadowOf(link);
        shadowOf(host.get()).receiveResult(linkRequest, shadow.getResultCode(), shadow.getResultIntent());
        return ((TextView) host.get().findViewById(com.velvefen.passbase_sdk.R.id.link_result)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1500 passes of 20 ms, about 30 seconds. Each pass first runs queued main-thread
        // work, so replies from the server reach the UI.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and their children are skipped, so shows() only matches text that is
        // visible.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static View withText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Unlike texts(), this does not check visibility. The first match in depth-first order
        // wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Clicks the view showing the text, or the row (a PlaidTitle) holding it. */
    private static void tap(Activity activity, String text) throws InterruptedException {
        waitFor(() -> withText(activity, text) != null);
        // The text often sits on a label inside a clickable row, so this climbs parents until one
        // takes clicks.
        View view = withText(activity, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void openingLinkFromTheHostShowsTheFirstPane() throws Exception {
        Activity link = openLink();
        waitFor(() -> shows(link, "Select your bank"));
        assertTrue(shows(link, "Juniper Harbor Bank"));
        assertTrue(shows(link, "Tamarack Valley Credit Union"));
    }

    @Test
    public void eachPaneTakesItsInputAndTheHostGetsSuccess() throws Exception {
        Activity link = openLink();
        waitFor(() -> shows(link, "Select your bank"));
        // search: the backend filters, the key paths map the JSON (subtitle from "details.url")
        ((EditText) link.findViewById(R.id.plaid_institution_search_view)).setText("TA");
        // The search result arrives asynchronously, so the old list has to disappear before the
        // new one is checked.
        waitFor(() -> !shows(link, "Juniper Harbor Bank"));
        assertTrue(shows(link, "Talbot Ridge Bank"));
        assertTrue(shows(link, "talbotridge.example"));
        assertTrue(shows(link, "Tamarack Valley Credit Union"));
        tap(link, "Talbot Ridge Bank");
        // user input: two prompts, one at a time, each answer checked against the prompt's rules
        waitFor(() -> shows(link, "Username"));
        ((EditText) link.findViewById(R.id.input)).setText("us");
        // Two characters fail the 3-character minimum, so the error shows and the same prompt
        // stays.
        tap(link, "Submit");
        assertTrue(shows(link, "Enter at least 3 characters"));
        assertTrue(shows(link, "Username"));
        ((EditText) link.findViewById(R.id.input)).setText("member.one");
        tap(link, "Submit");
        assertTrue(shows(link, "Password"));
        ((EditText) link.findViewById(R.id.input)).setText("harbor-light-7");
        tap(link, "Submit");
        // user selection: the chosen bank's accounts
        waitFor(() -> shows(link, "Choose the accounts to link"));
        tap(link, "Talbot Current Account");
        tap(link, "Continue");
        // button with webview
        waitFor(() -> link.findViewById(R.id.primaryButton) != null);
        // Pressing the button ends the flow, and the activity finishes with a success result.
        link.findViewById(R.id.primaryButton).performClick();
        waitFor(link::isFinishing);
        assertEquals(BasePlaid.RESULT_SUCCESS, shadowOf(link).getResultCode());
        LinkSuccess success = (LinkSuccess) shadowOf(link).getResultIntent().getSerializableExtra(BasePlaid.LINK_RESULT);
        assertTrue(success.getPublicToken().startsWith("pubtok-"));
        assertTrue(success.getMetadataJson().contains("\"acc_3\""));
        assertTrue(success.getMetadataJson().contains("Talbot Ridge Bank"));
        // The host shows the result's string form.
        assertTrue(hostResult(link).startsWith("LinkSuccess(publicToken=pubtok-"));
    }

    @Test
    public void exitFromAPaneReturnsAnExitToTheHost() throws Exception {
        Activity link = openLink();
        // tap() waits for the bank row itself, so no wait for the pane title is needed first.
        tap(link, "Wrenfield Bank");
        waitFor(() -> shows(link, "Username"));
        tap(link, "Exit");
        waitFor(link::isFinishing);
        assertEquals(BasePlaid.RESULT_EXIT, shadowOf(link).getResultCode());
        LinkExit exit = (LinkExit) shadowOf(link).getResultIntent().getSerializableExtra(BasePlaid.LINK_RESULT);
        // A user exit carries no error, only metadata naming the chosen bank.
        assertEquals(null, exit.getError());
        assertTrue(exit.getMetadataJson().contains("Wrenfield Bank"));
        assertTrue(hostResult(link).startsWith("LinkExit("));
    }

    @Test
    public void aSearchWithoutMatchesOffersTheNoResultsExit() throws Exception {
        Activity link = openLink();
        waitFor(() -> shows(link, "Select your bank"));
        ((EditText) link.findViewById(R.id.plaid_institution_search_view)).setText("zzz");
        waitFor(() -> shows(link, "No bank matches your search"));
        assertTrue(!shows(link, "Talbot Ridge Bank"));
        tap(link, "Don't see your bank?");
        waitFor(link::isFinishing);
        LinkExit exit = (LinkExit) shadowOf(link).getResultIntent().getSerializableExtra(BasePlaid.LINK_RESULT);
        assertTrue(exit.getMetadataJson().contains("exited"));
    }

    @Test
    public void aRefusedWorkflowStartEndsLinkWithAnExitCarryingTheError() throws Exception {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The workflow server refuses an empty link token with HTTP 400.
        BasePlaid.INSTANCE.openLink(host, "");
        Activity link = startLink(shadowOf(host).getNextStartedActivityForResult().intent);
        waitFor(link::isFinishing);
        assertEquals(BasePlaid.RESULT_EXIT, shadowOf(link).getResultCode());
        LinkExit exit = (LinkExit) shadowOf(link).getResultIntent().getSerializableExtra(BasePlaid.LINK_RESULT);
        assertTrue(exit.getError().getErrorMessage().contains("HTTP 400"));
    }

    @Test
    public void noNetworkEndsLinkWithTheNoNetworkExit() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, Link finishes during setup, before any request, so no waitFor is
        // needed below.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity link = openLink();
        assertTrue(link.isFinishing());
        assertEquals(BasePlaid.RESULT_EXIT, shadowOf(link).getResultCode());
        LinkExit exit = (LinkExit) shadowOf(link).getResultIntent().getSerializableExtra(BasePlaid.LINK_RESULT);
        assertEquals("LinkNoNetworkException", exit.getError().getErrorType());
    }

    @Test
    public void aRedirectErrorEndsLinkWithAnExit() throws Exception {
        Activity link = openLink();
        waitFor(() -> shows(link, "Select your bank"));
        // This is delivered through newIntent to the Link activity that is already running. Link
        // finishes at once, without waiting.
        Intent redirect = new Intent(link, LinkWebViewActivity.class).putExtra("redirect_error", true)
                .putExtra("redirect_error_exception", new IllegalArgumentException("state mismatch"));
        linkController.newIntent(redirect);
        assertTrue(link.isFinishing());
        LinkExit exit = (LinkExit) shadowOf(link).getResultIntent().getSerializableExtra(BasePlaid.LINK_RESULT);
        assertEquals("state mismatch", exit.getError().getErrorMessage());
        assertTrue(hostResult(link).contains("state mismatch"));
    }

    @Test
    public void accordionPaneShowsItsInstitutionAndItems() throws Exception {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This token makes the server start on the accordion pane instead of bank selection.
        BasePlaid.INSTANCE.openLink(host, "lnk-about-linking");
        Activity link = startLink(shadowOf(host).getNextStartedActivityForResult().intent);
        waitFor(() -> shows(link, "Private"));
        assertTrue(shows(link, "Juniper Harbor Bank"));
        assertTrue(shows(link, "Connect your bank account"));
        assertTrue(shows(link, "Your data is encrypted end to end"));
        assertTrue(shows(link, "Continue"));
    }
}
