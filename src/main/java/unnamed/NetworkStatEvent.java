/*
 * Builds an 'app/netstat' event whose only field, 'lps', holds network statistics gathered under
 * the 'lps' settings of the 'app/netstat' rule. addNetworkStats must be called to fill the private
 * payload, and getData returns a copy parsed from its text. getSanitizedData returns the whole
 * toJson wrapper, type included, so deduplication compares that rather than the data alone.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.SdkEvent;

public final class NetworkStatEvent implements SdkEvent {
    private JSONObject properties;
    private long timestamp = -1L;

    public NetworkStatEvent() {
        this(System.currentTimeMillis());
    }

    private NetworkStatEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    private NetworkStatEvent(long timestamp, JSONObject properties) {
        this.timestamp = timestamp;
        this.properties = properties;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", getType());
            json.put("data", getData());
        } catch (JSONException ignored) {
            Logger.logError();
        }
        return json;
    }

    @Override
    public final JSONObject getSanitizedData() {
        return toJson();
    }

    /**
     * Adds network statistics to the event.
     *
     * @param context Context
     * @return false if no rule values are configured for this event.
     */
    public final boolean addNetworkStats(Context context) {
        String tag = "app/netstat";
        NamedValue[] declaredRules = Rules.getValues(tag);
        // Null means the rule is missing, not enabled, or has no values, as Rules.getValues
        // decides; then nothing is added and false is returned.
        if (declaredRules != null) {
            try {
                JSONObject subFilter = ConfigUtils.getConfigObject(declaredRules, "lps");
                // Without an 'lps' sub-object the payload stays empty, yet the method still
                // returns true.
                if (subFilter != null) {
                    properties.put("lps", NetworkUtils.getNetworkStats(context, subFilter));
                }
            } catch (Throwable t) {
                // Failures are reported but still return true, since the rule values exist.
                SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", tag), t.toString());
            }
            return true;
        }
        return false;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/netstat";
    }

    @Override
    public final JSONObject getData() {
        JSONObject result = null;
        try {
            result = new JSONObject(this.properties.toString());
        } catch (JSONException e) {
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed converting to JSON event %s", "app/netstat"), e.toString());
        }
        return result;
    }

}
