package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.SdkEvent;

/**
 * Device and app info event of type "app/active"; the deduplicator compares it without its clock fields.
 */
public final class ActiveAppEvent implements SdkEvent {
    /**
     * getData hands out a copy, so edits to a returned object never reach the payload.
     */
    public JSONObject payload = new JSONObject();
    private final long timestamp;

    public ActiveAppEvent() {
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", getType());
            // If the copy fails, data is null, and put then leaves out the "data" key entirely.
            json.put("data", getData());
        } catch (JSONException ignored) {
            Logger.logError();
        }
        return json;
    }

    @Override
    public final JSONObject getSanitizedData() {
        JSONObject data = getData();
        if (data != null) {
            // These fields change with the clock, so keeping them would make every app/active
            // event look new.
            for (String clock : new String[]{"deviceUptime", "deviceSleepTime", "deviceFirstBoot", "userFormatLocalTime", "normalizedLocalTime"}) {
                data.remove(clock);
            }
        }
        return data;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/active";
    }

    @Override
    public final JSONObject getData() {
        JSONObject result = null;
        try {
            result = new JSONObject(this.payload.toString());
        } catch (JSONException e) {
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed converting to JSON event %s", "app/active"), e.toString());
        }
        return result;
    }
}
