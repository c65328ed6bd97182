/*
 * Builds an 'app/network_conf' event whose data is a copy of the public properties object, parsed
 * back from its text on each getData call. toJson wraps the type and that copy. getSanitizedData
 * returns the same copy, so deduplication compares the full data. The timestamp defaults to the
 * creation time.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.SdkEvent;

public final class NetworkConfEvent implements SdkEvent {
    /**
     * Filled directly by callers; each getData call reflects its current contents.
     */
    public JSONObject properties;
    private long timestamp;

    public NetworkConfEvent() {
        this(System.currentTimeMillis());
    }

    private NetworkConfEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    private NetworkConfEvent(long timestamp, JSONObject properties) {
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
        return getData();
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/network_conf";
    }

    @Override
    public final JSONObject getData() {
        JSONObject result = null;
        try {
            // A parse failure is reported and leaves the result null.
            result = new JSONObject(this.properties.toString());
        } catch (JSONException e) {
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed converting to JSON event %s", "app/network_conf"), e.toString());
        }
        return result;
    }

}
