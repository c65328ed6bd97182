/*
 * Decides whether an SDK event repeats one seen recently, using a static map from a key derived
 * from the event type to an expiry time and the sanitized data text. When there is no entry, the
 * entry has expired, or the data differs, isDuplicate stores a fresh entry through cacheEvent and
 * returns false. Only an unexpired entry with equal data gives true. Every caller shares the map
 * under the class lock of the synchronized isDuplicate.
 */
package unnamed;

import java.util.HashMap;

import sdk.mobile.analytics.client.config.DeviceSnapshot;
import sdk.core.Manager;
import sdk.mobile.analytics.client.events.SdkEvent;

public final class EventDeduplicator {
    /**
     * Keyed by event type, with the network type appended for the two network types; entries are
     * only replaced, never removed here.
     */
    private static final HashMap<String, TimestampedPayload> cache = new HashMap<String, TimestampedPayload>();

    /**
     * Returns true if an event with the same data was cached recently and need not be sent again.
     */
    public static synchronized boolean isDuplicate(SdkEvent event){
        if(event == null){
            return false;
        }
        try{
            String mapKey;
            // For 'app/network' and 'app/network2' the key is the type plus currentNetworkType,
            // e.g. 'app/network' with 'wifi' gives 'app/networkwifi', so each network type is
            // deduplicated on its own.
            switch (event.getType()){
                case "app/network":
                    String currentNetworkType = event.getData().optString("currentNetworkType", "");
                    mapKey = String.format("%s%s", event.getType(), currentNetworkType);
                    break;
                case "app/network2":
                    String currentNetworkType2 = event.getData().optString("currentNetworkType", "");
                    mapKey = String.format("%s%s", event.getType(), currentNetworkType2);
                    break;
                default:
                    mapKey = event.getType();
                    break;
            }

            if(!cache.containsKey(mapKey)){
                cacheEvent(event, mapKey);
                new StringBuilder("Entry for ").append(event.getType()).append(" DOESN'T EXIST. Caching and sending.");
                Logger.logQueueing();
                return false;
            } else {
                TimestampedPayload payload = cache.get(mapKey);
                // The stored timestamp is an expiry time, so an entry whose time has already
                // passed counts as expired and is refreshed.
                boolean sendEvent = payload != null && payload.timestamp < System.currentTimeMillis();

                if(sendEvent){
                    cacheEvent(event, mapKey);
                    new StringBuilder("Entry for ").append(mapKey).append(" is expired. caching and sending.");
                    Logger.logQueueing();
                    return false;
                }

                if(payload != null){
                    String sanitizedData = event.getSanitizedData().toString();
                    // Only identical sanitized data text under an unexpired entry suppresses the
                    // event.
                    boolean canSkip = (payload.payload != null && payload.payload.equals(sanitizedData));

                    if(canSkip){
                        new StringBuilder("Entry for ").append(mapKey).append(" exists and valid. not sending to network.");
                        Logger.logQueueing();
                        return true;
                    }
                }

                // Reached when the data differs or the entry is null; the entry is overwritten
                // with the new data and a new expiry.
                cacheEvent(event, mapKey);
                new StringBuilder("Entry for ").append(mapKey).append(" exists, but data has changed. caching and sending again.");
                Logger.logQueueing();
                new StringBuilder("Event data: ").append(event.getSanitizedData().toString());
                Logger.logQueueing();
                new StringBuilder("Cached Event data: ").append(payload != null ? payload.payload : "");
                Logger.logQueueing();
                return false;
            }
        } catch (Exception ex){
            // Any failure, e.g. an event whose data is null, lets the event through as not a
            // duplicate.
            Logger.logDedupFailure();
            return false;
        }
    }

    /**
     * Cache the type and data.
     *
     * @param event event to be cached
     * @param key cache key
     * @return true if it was cached, false otherwise
     */
    private static boolean cacheEvent(SdkEvent event, String key) {
        Manager manager = Manager.getInstance();
        DeviceSnapshot snapshot = manager.getSnapshot();
        // Without a snapshot nothing is cached, so the next call for this key again finds no entry
        // and lets the event through.
        if (snapshot == null) {
            return false;
        } else {
            int cacheExpiryInSeconds = snapshot.getDedupSeconds();
            // Expiry is now plus the dedup window, e.g. a window of 60 seconds stores now + 60000
            // ms.
            Long nextExpiry = System.currentTimeMillis() + (cacheExpiryInSeconds * 1000);
            EventDeduplicator.cache.put(key, new TimestampedPayload(nextExpiry, event.getSanitizedData().toString()));
            return true;
        }
    }
}
