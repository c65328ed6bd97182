package sdk.core;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import sdk.mobile.analytics.client.events.EventListener;
import unnamed.ConfigKey;
import unnamed.EventBuffer;
import unnamed.Logger;

/**
 * The reporters' way in: queues their events in the buffer, which a timer flushes every
 * NETWORK_SUBMIT_INTERVAL_SECONDS (a flagged event flushes at once), and passes failure messages
 * on to the manager. The context handed over last is the activity the GPU overlay attaches to.
 */
public final class SdkCore {
    private static final SdkCore instance = new SdkCore();

    private final EventBuffer buffer = new EventBuffer();
    private ScheduledExecutorService timer;
    private WeakReference<Activity> activity = new WeakReference<Activity>(null);

    private SdkCore() {
    }

    public static SdkCore getInstance() {
        return instance;
    }

    public void submitEvent(EventListener event) {
        submitEventFlagged(event, false);
    }

    public void submitEventFlagged(EventListener event, boolean sendNow) {
        // The buffer is flushed early only when it accepted this event and the caller asked for
        // it.
        if (buffer.addEvent(event) && sendNow) {
            buffer.sendAllEvents();
        }
    }

    public void reportError(String message) {
        Manager.getInstance().reportError(message);
    }

    public void reportErrorWithValue(String message, String value) {
        Manager.getInstance().reportError(message + ": " + value);
    }

    public Activity getActivity() {
        return activity.get();
    }

    /** Loads the settings and starts the flush timer on the first call. */
    public synchronized void onContextReady(Context context) {
        // A non-activity context leaves the last activity in place. The weak reference lets a
        // finished activity be collected.
        if (context instanceof Activity) {
            activity = new WeakReference<Activity>((Activity) context);
        }
        try {
            // Once loaded, load returns at once, so calling this for every new context costs
            // little.
            Manager.getInstance().load(context);
        } catch (Exception e) {
            Logger.logFailure();
            // No timer starts until the settings load.
            return;
        }
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor();
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    buffer.sendAllEvents();
                    // The next run is scheduled after each flush, so flushes never overlap and a
                    // changed interval applies from the next round.
                    timer.schedule(this, interval(), TimeUnit.SECONDS);
                }
            }, interval(), TimeUnit.SECONDS);
        }
    }

    private static long interval() {
        // At least 1 second, so a zero or negative interval can't make the timer spin.
        return Math.max(1, Manager.getInstance().config.getInt(ConfigKey.NETWORK_SUBMIT_INTERVAL_SECONDS));
    }
}
