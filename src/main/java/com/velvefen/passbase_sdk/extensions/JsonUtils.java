/*
 * Reads fields from org.json objects and arrays without throwing. Each reader gives null, or the
 * caller's default, when a field is absent or cannot be converted. Most failures are logged as
 * warnings through the log manager in the SdkConfig graph and then swallowed. The methods ending
 * in $default are Kotlin default-argument entry points: when the mask bit is set, they replace the
 * default with null and then call the matching reader.
 */
package com.velvefen.passbase_sdk.extensions;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velvefen.passbase_sdk.config.SdkConfig;
import com.velvefen.passbase_sdk.analytics.LogLevel;
import com.velvefen.passbase_sdk.analytics.SessionEventLogger;

public final class JsonUtils {
    /**
     * The result is null both when the field is absent and when it is not an array, so callers
     * cannot tell these cases apart.
     */
    public static final JSONArray getSafeArray(JSONObject json, String field) {
        JSONArray array = null;
        try {
            if (json.has(field)) {
                array = json.getJSONArray(field);
            }
        } catch (Exception e) {
            // A bad value is logged as a warning and the result stays null.
            SdkConfig.getGraph().getLogManager().sendMessage("JSONObject.getSafeArrayObject " + field + "| " + e.getMessage()
                    , LogLevel.WARNING, null, true, null);
        }

        return array;
    }

    /**
     * Gives a boxed Long so that an absent or unreadable field can come back as null instead of
     * zero.
     */
    public static final Long getSafeLong(JSONObject json, String field) {
        Long value = null;
        try {
            if (json.has(field)) {
                value = json.getLong(field);
            }
        } catch (Exception e) {
            SdkConfig.getGraph().getLogManager().sendMessage("JSONObject.getLng " + field + "| " + e.getMessage()
                    , LogLevel.WARNING, null, true, null);
        }

        return value;
    }

    /**
     * Unlike the other readers, a failure here is not logged; the result simply stays null.
     */
    public static final JSONObject getSafeObject(JSONObject json, String field) {
        JSONObject object = null;

        try {
            if (json.has(field)) {
                object = json.getJSONObject(field);
            }
        } catch (Exception e) {
        }

        return object;
    }

    public static final String getSafeString(JSONObject json, String field) {
        String value = null;

        try {
            if (json.has(field)) {
                value = json.getString(field);
            }
        } catch (Exception e) {
            SdkConfig.getGraph().getLogManager().sendMessage("JSONObject.getSafeString " + field + "| " + e.getMessage(),
                    LogLevel.WARNING, null, true, null);
        }

        return value;
    }

    /**
     * The default is used both when the field is absent and when reading it throws, so callers
     * always get either the stored string or def.
     */
    public static final String getSafeString(JSONObject json, String field, String def) {
        String result;
        try {
            String value;
            if (!json.has(field)) {
                value = def;
            } else {
                value = json.getString(field);
            }

            result = value;
        } catch (Exception e) {
            SdkConfig.getGraph().getLogManager().sendMessage("JSONObject.getSafeString " + field + "| " + e.getMessage(),
                    LogLevel.WARNING, null, true, null);
            result = def;
        }

        return result;
    }

    // Kotlin default-argument overload: bit 2 of the mask replaces the default with null
    public static String getSafeString$default(JSONArray array, int index, String def, int mask, Object unused) {
        if ((mask & 2) != 0) {
            def = null;
        }

        // A call that leaves the default out therefore reads with a null default, so a missing
        // index gives null.
        return getSafeString(array, index, def);
    }

    public static final String getSafeString(JSONArray array, int index, String def) {
        try {
            String value = def;
            // An index past the end gives def; for example, index 3 on a two-element array returns
            // def. A negative index passes this check, so getString throws and the catch returns
            // null rather than def.
            if (index <= array.length() - 1) {
                value = array.getString(index);
            }

            return value;
        } catch (Exception e) {
            SdkConfig.getGraph().getLogManager().sendMessage("JSONArray.getSafeString " + array + "| " + e.getMessage(),
                    LogLevel.WARNING, null, true, null);
            // On any failure this reader returns null, not def, unlike the object-based readers.
            return null;
        }
    }

    /**
     * The default covers both an absent field and a value that getBoolean cannot convert, which is
     * logged first.
     */
    public static final boolean getSafeBoolean(JSONObject json, String field, boolean def) {
        boolean result;
        try {
            boolean value;
            if (!json.has(field)) {
                value = def;
            } else {
                value = json.getBoolean(field);
            }

            result = value;
        } catch (Exception e) {
            SdkConfig.getGraph().getLogManager().sendMessage("JSONObject.getSafeBoolean " + field + "| " + e.getMessage(),
                    LogLevel.WARNING, null, true, null);
            result = def;
        }

        return result;
    }

    // Kotlin default-argument overload: bit 2 of the mask replaces the default with null
    public static Double getSafeDouble$default(JSONObject object, String field, Double def, int mask, Object unused) {
        if ((mask & 2) != 0) {
            def = null;
        }

        return getSafeDouble(object, field, def);
    }

    /**
     * The default is returned when the field is absent or unreadable; a null default (see the
     * $default overload) makes both cases give null.
     */
    public static final Double getSafeDouble(JSONObject json, String field, Double def) {
        try {
            Double value = def;
            if (json.has(field)) {
                value = json.getDouble(field);
            }

            return value;
        } catch (Exception e) {
            SdkConfig.getGraph().getLogManager().sendMessage("JSONObject.getSafeDouble " + field + "| " + e.getMessage(),
                    LogLevel.WARNING, null, true, null);
            return def;
        }
    }
}
