package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rule set: one entry per event or setting name.
 */
public final class ConfigSection {
    private final HashMap<String, ConfigEntry> entries = new HashMap<String, ConfigEntry>();

    /**
     * A null rule set leaves it empty. Every name must map to an object, or getJSONObject throws
     * and the whole set fails.
     */
    public ConfigSection(JSONObject rules) throws JSONException {
        if (rules == null) {
            return;
        }
        for (Iterator<String> names = rules.keys(); names.hasNext(); ) {
            String name = names.next();
            entries.put(name, new ConfigEntry(rules.getJSONObject(name)));
        }
    }

    public ConfigEntry getEntry(String name) {
        return entries.get(name);
    }
}
