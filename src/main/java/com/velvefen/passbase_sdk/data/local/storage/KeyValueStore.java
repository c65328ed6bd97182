/*
 * Declares a string key-value store that can be written, cleared and read as a map.
 */
package com.velvefen.passbase_sdk.data.local.storage;

import java.util.Map;

public interface KeyValueStore {
    void put(String key, String value);

    void clear();

    Map<String, String> getEntries();
}
