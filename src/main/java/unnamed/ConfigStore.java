/*
 * Keeps configuration values as strings in a map keyed by ConfigKey. Ints and booleans are turned
 * into text when written and parsed back when read. The readers return fixed fallbacks when a key
 * is absent: null for strings, -1 for ints and false for booleans.
 */
package unnamed;

import java.util.HashMap;

public final class ConfigStore {

    public HashMap<ConfigKey, String> settings = new HashMap<ConfigKey, String>();

    public ConfigStore() {

    }

    @SuppressWarnings("WeakerAccess")
    public ConfigStore(ConfigStore configStore) {
        // Copies the other store's map, so later puts on either store leave the other unchanged;
        // the entries themselves are shared.
        settings = new HashMap<ConfigKey, String>(configStore.settings);
    }

    private static String booleanToString(boolean value) {
        if (value)
            return "true";
        return "false";
    }

    private static boolean isBooleanString(String value) {
        // The comparison ignores case, so "TRUE" and "False" pass while "yes" or "1" do not.
        if ((value.equalsIgnoreCase("true")) || (value.equalsIgnoreCase("false"))) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("WeakerAccess")
    public final String getString(ConfigKey key) {
        return this.settings.get(key);
    }

    public final void setInt(ConfigKey key, int value) {
        this.settings.put(key, String.valueOf(value));
    }

    public final void setString(ConfigKey key, String value) {
        this.settings.put(key, value);
    }

    public final void setBoolean(ConfigKey key, boolean value) {
        this.settings.put(key, booleanToString(value));
    }

    @SuppressWarnings("WeakerAccess")
    public final int getInt(ConfigKey key) {
        String configValue = this.settings.get(key);
        if (configValue != null)
            return Integer.valueOf(configValue);
        return -1;
    }

    @SuppressWarnings("UnusedReturnValue")
    public final boolean getBoolean(ConfigKey key) {
        String configValue = this.settings.get(key);
        if ((configValue != null) && (isBooleanString(configValue))) {
            return Boolean.parseBoolean(configValue);
        }
        return false;
    }
}
