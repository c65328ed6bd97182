package sdk.mobile.analytics.client.config;

import unnamed.ConfigKey;
import unnamed.ConfigStore;

/**
 * A copy of the runtime config, read through the typed getters the buffer, the deduplicator and
 * the reporters use.
 */
public final class DeviceSnapshot {
    private final ConfigStore config;

    public DeviceSnapshot(ConfigStore config) {
        this.config = new ConfigStore(config);
    }

    public int getMaxEvents() {
        return config.getInt(ConfigKey.BUFFER_MAX_EVENTS);
    }

    public int getMaxEventSize() {
        return config.getInt(ConfigKey.MAX_EVENT_SIZE);
    }

    public int getExpirySeconds() {
        return config.getInt(ConfigKey.EVENT_MAX_AGE_SECONDS);
    }

    public int getDedupSeconds() {
        return config.getInt(ConfigKey.EVENT_CACHE_FOR_SECONDS);
    }

    public boolean isDedupEnabled() {
        return config.getBoolean(ConfigKey.CACHE_EVENTS);
    }

    /**
     * Backed by IS_INTERNET_AVAILABLE.
     */
    public boolean isNetworkAllowed() {
        return config.getBoolean(ConfigKey.IS_INTERNET_AVAILABLE);
    }

    public boolean isStatusCheckEnabled() {
        // Backed by REDUCE_BACKGROUND_NETWORKING, not by a key of its own.
        return config.getBoolean(ConfigKey.REDUCE_BACKGROUND_NETWORKING);
    }

    /** The config holds no root check of its own, so the reporters fall back to theirs. */
    public Boolean isJailbroken() {
        return null;
    }
}
