package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import com.velvefen.passbase_sdk.PassbaseButton;
import com.velvefen.passbase_sdk.R;
import com.velvefen.passbase_sdk.config.SdkConfig;
import com.velvefen.passbase_sdk.di.ServiceContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VerificationStartTest {
    @Test
    public void appStartBuildsTheGraphThatTheLaunchersSdkReads() throws Exception {
        // The providers build the SDK graph at app start, as Android would before any activity.
        StartRunner.startProviders();
        ServiceContainer graph = SdkConfig.getGraph();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The launcher must reuse the graph built at start, not build a second one.
            assertSame(graph, SdkConfig.getGraph());
            assertNotNull(SdkConfig.getRouter());
            ViewGroup host = c.get().findViewById(R.id.host_verification);
            assertTrue(host.getChildAt(0) instanceof PassbaseButton);
        }
    }
}
