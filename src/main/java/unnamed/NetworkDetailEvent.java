package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.SdkEvent;

/**
 * Detailed network event of type "app/network2"; the timestamp must be supplied by the caller.
 */
public final class NetworkDetailEvent implements SdkEvent {
    public JSONObject properties = new JSONObject();
    private final long timestamp;

    /**
     * Unlike SensorEvent and TrackEvent, the time is not read here. getTimestamp returns whatever
     * the caller passed.
     */
    public NetworkDetailEvent(long timestamp) {
        this.timestamp = timestamp;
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
        return "app/network2";
    }

    @Override
    public final JSONObject getData() {
        // A new object parsed from the text of properties, so later edits to properties do not
        // reach it. It stays null if parsing fails.
        JSONObject result = null;
        try {
            result = new JSONObject(this.properties.toString());
        } catch (JSONException e) {
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed converting to JSON event %s", "app/network2"), e.toString());
        }
        return result;
    }
}
