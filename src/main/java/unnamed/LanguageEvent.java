package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.SdkEvent;

/**
 * Speech language preference event of type "app/srl".
 */
public final class LanguageEvent implements SdkEvent {
    /**
     * Filled in by the caller before the event is sent.
     */
    public JSONObject properties = new JSONObject();
    /**
     * Set at construction, not when the event is sent.
     */
    private final long timestamp;

    public LanguageEvent() {
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", getType());
            // A null from getData makes put drop the key, so the event carries only its type.
            json.put("data", getData());
        } catch (JSONException ignored) {
            Logger.logError();
        }
        return json;
    }

    @Override
    public final JSONObject getSanitizedData() {
        // Nothing is removed: this returns the same copy as getData.
        return getData();
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/srl";
    }

    @Override
    public final JSONObject getData() {
        JSONObject result = null;
        try {
            // A copy made through the JSON text, so later edits to properties don't change data
            // already handed out.
            result = new JSONObject(this.properties.toString());
        } catch (JSONException e) {
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed converting to JSON event %s", "app/srl"), e.toString());
        }
        return result;
    }
}
