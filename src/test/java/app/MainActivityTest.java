package app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.velvefen.passbase_sdk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsAndShowsItsTitle() throws Exception {
        // Providers are started by hand before the activity is built, as startHost does in
        // SelfieVideoTest.
        StartRunner.startProviders();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            TextView title = c.get().findViewById(R.id.host_title);
            // The launcher's title must read exactly "Host app".
            assertEquals("Host app", title.getText().toString());
        }
    }
}
