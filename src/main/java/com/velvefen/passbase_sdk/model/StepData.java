package com.velvefen.passbase_sdk.model;

import com.velvefen.passbase_sdk.model.ReusableResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MessageStore {

    /**
     * Insertion order is kept, so toString lists keys in the order they were added.
     */
    private Map<String, List<String>> messagesByKey = new LinkedHashMap();

    private List<ReusableResource> pendingItems = new ArrayList<ReusableResource>();

    public final Map<String, List<String>> getMessagesByKey() {
        return messagesByKey;
    }

    public final List<ReusableResource> getPendingItems() {
        return pendingItems;
    }

    @Override
    public String toString() {
        String str = "";
        for (Map.Entry entry : messagesByKey.entrySet()) {
            // Each entry renders as "| key [values]", joined with no separator, and an empty map
            // gives "".
            str = str + "| " + ((String) entry.getKey()) + " " + ((List) entry.getValue());
        }
        return str;
    }

    public final void setMessagesByKey(Map<String, List<String>> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        messagesByKey = map;
    }
}
