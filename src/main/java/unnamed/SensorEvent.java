package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.SdkEvent;

/**
 * Sensors and cameras event of type "app/sensors".
 */
public final class SensorEvent implements SdkEvent {
    public JSONObject payload = new JSONObject();
    private final long timestamp;

    public SensorEvent() {
        // Stamped when the event is constructed, not when the payload is filled or sent.
        this.timestamp = System.currentTimeMillis();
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
        return "app/sensors";
    }

    @Override
    public final JSONObject getData() {
        // A new object parsed from the text of payload, so later edits to payload do not reach it.
        // It stays null if parsing fails.
        JSONObject result = null;
        try {
            result = new JSONObject(this.payload.toString());
        } catch (JSONException e) {
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed converting to JSON event %s", "app/sensors"), e.toString());
        }
        return result;
    }
}
