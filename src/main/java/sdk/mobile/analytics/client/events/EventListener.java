package sdk.mobile.analytics.client.events;

import org.json.JSONObject;

/**
 * An analytics event as the buffer, the sender and the reporters read it: its type, creation time
 * and data, and the wire form {"type", "data"}.
 */
public interface EventListener {
    JSONObject toJson();

    long getTimestamp();

    String getType();

    JSONObject getData();
}
