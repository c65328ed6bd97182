package sdk.mobile.analytics.client.events;

import org.json.JSONObject;

/**
 * An event the deduplicator may skip; the sanitized data is what two events are compared by.
 */
public interface SdkEvent extends EventListener {
    /**
     * Must leave out fields that change between otherwise equal events, or no event is ever
     * skipped.
     */
    JSONObject getSanitizedData();
}
