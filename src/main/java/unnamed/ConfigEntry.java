package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * One rule: its value turns the event on ("1" or "true"), its status lets its values be read, and
 * its values are named settings (a field's "0" leaves that field out, an object configures a part).
 */
public final class ConfigEntry {
    public String value;
    public String status;
    public NamedValue[] values;

    /**
     * A missing "status" takes the value's text. A nested object under "values" is kept as its
     * JSON text, which getConfigObject parses back.
     */
    public ConfigEntry(JSONObject rule) {
        value = rule.optString("value", null);
        status = rule.optString("status", value);
        JSONObject named = rule.optJSONObject("values");
        values = new NamedValue[named == null ? 0 : named.length()];
        // names is null only when there are no values, so the loop never calls next on it.
        Iterator<String> names = named == null ? null : named.keys();
        for (int i = 0; i < values.length; i++) {
            String name = names.next();
            values[i] = new NamedValue(name, named.opt(name).toString());
        }
    }

    public boolean isDisabled() {
        return !ConfigUtils.isEnabled(value);
    }
}
