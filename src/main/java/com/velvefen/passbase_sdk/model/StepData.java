/*
 * Holds a mutable map from step name to resource names in insertion order, plus a list of reusable
 * resources. Getters hand out the live collections, so callers' changes show up here.
 */
package com.velvefen.passbase_sdk.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class StepData {

    private Map<String, List<String>> resourcesByStep = new LinkedHashMap();

    private List<ReusableResource> reusableResources = new ArrayList<ReusableResource>();

    public final Map<String, List<String>> getResourcesByStep() {
        return resourcesByStep;
    }

    public final List<ReusableResource> getReusableResources() {
        return reusableResources;
    }

    @Override
    public String toString() {
        // The output is one "| key [values]" segment per step in map order, for example
        // {"a":["x","y"]} gives "| a [x, y]". An empty map gives "".
        String str = "";
        for (Map.Entry entry : resourcesByStep.entrySet()) {
            str = str + "| " + ((String) entry.getKey()) + " " + ((List) entry.getValue());
        }
        return str;
    }

    public final void setResourcesByStep(Map<String, List<String>> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        // The given map replaces the field itself, so later changes to it are seen here.
        resourcesByStep = map;
    }
}
