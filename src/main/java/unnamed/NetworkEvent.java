/*
 * Builds an 'app/network' event from a caller-given timestamp and a properties object that callers
 * fill directly. getData and getSanitizedData both return a copy parsed from the properties' text.
 * Deduplication therefore compares the whole data, keyed on the type plus the currentNetworkType
 * field.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.SdkEvent;

public final class NetworkEvent implements SdkEvent {
    private long timestamp;
    public JSONObject properties;

    /**
     * The timestamp must be supplied here, and expiry is measured from it.
     */
    public NetworkEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    private NetworkEvent(long timestamp, JSONObject properties) {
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
        return "app/network";
    }

    @Override
    public final JSONObject getData() {
        JSONObject result = null;
        try {
            result = new JSONObject(this.properties.toString());
        } catch (JSONException e) {
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed converting to JSON event %s", "app/network"), e.toString());
        }
        return result;
    }
}
