package sdk.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import sdk.mobile.analytics.client.config.DeviceSnapshot;
import sdk.mobile.analytics.client.events.EventListener;
import unnamed.CommonHelper;
import unnamed.ConfigKey;
import unnamed.ConfigSection;
import unnamed.ConfigStore;
import unnamed.HttpExchange;
import unnamed.HttpUtils;
import unnamed.IoUtils;
import unnamed.Logger;

/**
 * Owns the runtime config and the rule set, both read from the settings resource
 * (res/raw/analytics_settings.json), and sends: each event is posted to BASE_API_URL, each failure
 * message to ERROR_REPORTING_API_URL. Disabled until the settings are loaded.
 */
public final class Manager {
    private static final Manager instance = new Manager();

    public final ConfigStore config = new ConfigStore();
    public ConfigSection ruleSet;
    private final AtomicInteger queued = new AtomicInteger(0);
    private final ExecutorService errorExecutor = CommonHelper.createExecutor();

    private Manager() {
    }

    public static Manager getInstance() {
        return instance;
    }

    /** Reads the settings resource once: every key but "rules" is a ConfigKey. */
    synchronized void load(Context context) throws Exception {
        // After BASE_API_URL is set, later calls keep the first settings.
        if (isEnabled()) {
            return;
        }
        // The resource is looked up by name in the host app's package. A missing one gives id 0,
        // and openRawResource then throws.
        int id = context.getResources().getIdentifier("analytics_settings", "raw", context.getPackageName());
        InputStream in = context.getResources().openRawResource(id);
        JSONObject settings = new JSONObject(IoUtils.readAll(IoUtils.toBufferedReader(in)));
        in.close();
        ruleSet = new ConfigSection(settings.optJSONObject("rules"));
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("rules")) {
                // A key that isn't a ConfigKey name makes valueOf throw. The load stops there, and
                // the keys set before it stay set.
                config.setString(ConfigKey.valueOf(key), settings.getString(key));
            }
        }
    }

    public boolean isEnabled() {
        return config.getString(ConfigKey.BASE_API_URL) != null;
    }

    public DeviceSnapshot getSnapshot() {
        return new DeviceSnapshot(config);
    }

    public ConfigSection getRuleSet() {
        return ruleSet;
    }

    /** Events being sent right now. */
    public int getQueuedCount() {
        return queued.get();
    }

    /** Posts the event; a failed post throws, so the buffer keeps the event for the next flush. */
    public void submitEvent(EventListener event) throws IOException {
        // The count covers only the post. finally takes it back off whether the post succeeds or
        // throws.
        queued.incrementAndGet();
        try {
            post(config.getString(ConfigKey.BASE_API_URL), event.toJson());
        } finally {
            queued.decrementAndGet();
        }
    }

    /** Reports a failure message in the background; a failure to report it is only logged. */
    public void reportError(final String message) {
        // The URL is read at report time, and without one the message is dropped.
        final String url = config.getString(ConfigKey.ERROR_REPORTING_API_URL);
        if (url == null) {
            return;
        }
        // Reports are posted one at a time on a single worker, off the caller's thread.
        errorExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post(url, new JSONObject().put("type", "error").put("message", message));
                } catch (Exception e) {
                    Logger.logFailure();
                }
            }
        });
    }

    private static void post(String url, JSONObject json) throws IOException {
        if (url == null) {
            // A missing URL fails the same way as a failed post.
            throw new IOException("no collector URL");
        }
        new HttpExchange(new HttpUtils(url)).post(Collections.singletonMap("Content-Type", "application/json"),
                json.toString().getBytes("UTF-8"));
    }
}
