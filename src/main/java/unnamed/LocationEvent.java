/*
 * Builds an 'app/location' event whose payload object addFields fills with up to three device
 * location properties, each only when the filter asks for it. getData returns a fresh copy parsed
 * from the payload's text, and toJson wraps the type and that copy, so changes to the returned
 * objects leave the stored payload alone. The timestamp is set once at construction and is what
 * the buffer's expiry check reads.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.EventListener;

/**
 * Event of type "app/location" whose data is a copy of the payload object built up by
 * addFields.
 */
public final class LocationEvent implements EventListener {
    /**
     * Public and mutable; addFields writes into it, and getData serializes whatever it holds at
     * call time.
     */
    public JSONObject properties;

    private long createdAt;

    public LocationEvent() {
        this(System.currentTimeMillis());
    }

    private LocationEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    private LocationEvent(long timestamp, JSONObject properties) {
        this.createdAt = timestamp;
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

    /**
     * Adds the location properties that the filter allows.
     *
     * @param filter  field filter
     * @param context Context
     */
    public final void addFields(FieldFilter filter, Context context) {
        String tag = "app/location";

        try {
            if (filter.wants("mockLocationAppsCount")) {
                properties.put("mockLocationAppsCount", Integer.toString(DeviceInfo.getMockLocationAppsCount(context)));
            }

            if (filter.wants("locationAccuracy")) {
                properties.put("locationAccuracy", DeviceInfo.getLocationAccuracy(context));
            }

            if (filter.wants("isMockedLocationAllowed")) {
                properties.put("isMockedLocationAllowed", DeviceInfo.isMockedLocationAllowed(context));
            }
        } catch (Throwable t) {
            // A failure in any field stops the remaining ones; fields put before it stay in the
            // payload, and the error is reported with the event type.
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed generating event %s's general properties", tag), t.toString());
        }
    }

    @Override
    public final long getTimestamp() {
        return this.createdAt;
    }

    @Override
    public final String getType() {
        return "app/location";
    }

    @Override
    public final JSONObject getData() {
        JSONObject result = null;
        try {
            // Round-trips through the text to get an independent copy; on a parse failure the
            // error is reported and null is returned.
            result = new JSONObject(this.properties.toString());
        } catch (JSONException e) {
            SdkCore.getInstance()
                    .reportErrorWithValue(String.format("Failed converting to JSON event %s", "app/location"), e.toString());
        }
        return result;
    }
}
