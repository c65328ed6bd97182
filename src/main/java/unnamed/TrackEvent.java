package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.EventListener;
import sdk.model.EventType;

/**
 * Track event of the given type carrying one value, e.g. the referrer URI.
 */
public final class TrackEvent implements EventListener {
    public JSONObject properties = new JSONObject();
    private final long timestamp;
    private final EventType type;

    public TrackEvent(EventType type, String value) {
        // Stamped at construction, as in SensorEvent.
        this.timestamp = System.currentTimeMillis();
        this.type = type;
        try {
            // The single value sits under "value". A failed put is only logged and leaves
            // properties empty.
            properties.put("value", value);
        } catch (JSONException ignored) {
            Logger.logError();
        }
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
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        // The same type string also names the event in getData's error report.
        return this.type.type;
    }

    @Override
    public final JSONObject getData() {
        JSONObject result = null;
        try {
            // A copy parsed from the text of properties. It stays null if parsing fails.
            result = new JSONObject(this.properties.toString());
        } catch (JSONException e) {
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed converting to JSON event %s", this.type.type), e.toString());
        }
        return result;
    }
}
