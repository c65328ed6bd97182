package app;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.velvefen.passbase_sdk.util.environment.AppEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app: launches the launcher, prints the visible texts and writes target/screens/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    @Test
    public void start() throws Exception {
        collector.Collector.start();
        linkserver.LinkWorkflowServer.start();
        stubs.verification.VerificationBackend backend = stubs.verification.VerificationBackend.start();
        startProviders();
        stubs.camera.StandInCamera.install();
        // The URLs must be set before the activity is built, or the SDK loads its settings from
        // its own default hosts.
        AppEnvironment.setUrls(backend.apiUrl(), backend.logUrl());
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            ViewGroup verification = c.get().findViewById(com.velvefen.passbase_sdk.R.id.host_verification);
            // The button's alpha reaching 1 marks its fade-in as done, so the screenshot shows it
            // fully drawn; waitFor does not fail if this never happens.
            waitFor(() -> verification.getChildAt(0).getAlpha() == 1f);
            View root = c.get().getWindow().getDecorView();
            printTexts(root);
            File out = new File("target/screens/start.png");
            out.getParentFile().mkdirs();
            // The bitmap is drawn for real only because the class runs in NATIVE graphics mode.
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (OutputStream o = new FileOutputStream(out)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("screen written to " + out);
            // Waits at most 50 × 200 ms = 10 s for five events, then prints whatever arrived; this
            // never fails the run.
            for (int i = 0; i < 50 && collector.Collector.received("/events").size() < 5; i++) Thread.sleep(200);
            System.out.println("analytics collector received: " + collector.Collector.received("/events"));
        }
    }

    /** What Android does before the launcher starts: creates the content providers the manifest names. */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PROVIDERS is required: without it the providers array is not filled in.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            try {
                // Providers are created in manifest order, each with its own ProviderInfo, so
                // authorities and metadata match a real start.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
            } catch (IllegalStateException startedByAnEarlierTest) {
                // a library's static state outlives Robolectric's per-test application
            }
        }
    }

    /** Runs the main looper until done holds (at most about 5 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 × 25 ms = 5 s of sleeping, plus looper time. Returns without failing, so
        // callers assert after it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs tasks posted after the final check held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void printTexts(View v) {
        // A GONE or INVISIBLE view hides its whole subtree, so its children are not printed
        // either.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
