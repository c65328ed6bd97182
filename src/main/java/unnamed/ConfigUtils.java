package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUtils {

    /** True when a rule's value or status turns it on: "1" or "true". */
    public static boolean isEnabled(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * True when the event's rule is on and its "interval" (seconds) has passed since the last time
     * this returned true for it; that time is kept in the app's preferences.
     */
    public static boolean isEventDue(Context context, ConfigSection ruleSet, String eventName, long now) {
        ConfigEntry entry = ruleSet.getEntry(eventName);
        if (entry == null || entry.isDisabled()) {
            return false;
        }
        NamedValue interval = findValue(entry.values, "interval");
        SharedPreferences prefs = context.getSharedPreferences("sdk.rules", Context.MODE_PRIVATE);
        // A missing stored time reads as 0, so the first call is due. With interval "60" and a
        // last time of 1,000,000 ms, the event is due from 1,060,000. A non-numeric interval
        // throws NumberFormatException.
        if (interval != null && prefs.getLong(eventName, 0) + Long.parseLong(interval.value) * 1000 > now) {
            return false;
        }
        // The time is stored only when the event fires, so skipped calls don't push the next one
        // back.
        prefs.edit().putLong(eventName, now).apply();
        return true;
    }

    public static String getConfigString(ConfigSection ruleSet, String name, String defaultValue) {
        ConfigEntry entry = ruleSet.getEntry(name);
        // A missing entry and an entry without a value both give the default.
        return entry == null || entry.value == null ? defaultValue : entry.value;
    }

    public static JSONObject getConfigObject(NamedValue[] values, String name) throws JSONException {
        NamedValue entry = findValue(values, name);
        // Null when the name is absent. A value that isn't JSON object text throws JSONException.
        return entry == null ? null : new JSONObject(entry.value);
    }

    public static NamedValue findValue(NamedValue[] values, String name) {
        // A null array finds nothing. The first match wins, and name must not be null.
        for (int i = 0; values != null && i < values.length; i++) {
            if (name.equals(values[i].name)) {
                return values[i];
            }
        }
        return null;
    }
}
