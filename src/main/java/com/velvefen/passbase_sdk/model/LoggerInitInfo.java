/*
 * Holds settings for a logger: a project id, a slug, an environment name and a JSONObject of
 * feature values, each of which may be null. The mask constructor sets to null any argument whose
 * bit is set. The no-argument constructor calls it with every bit set to build an all-null
 * instance. Equality, hashing and the string form cover all four fields.
 */
package com.velvefen.passbase_sdk.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LoggerInitInfo {

    private final String projectId;

    public final String getProjectId() {
        return this.projectId;
    }

    private final String slug;

    public final String getSlug() {
        return this.slug;
    }

    private final String environment;

    public final String getEnvironment() {
        return this.environment;
    }

    private final JSONObject features;

    public final JSONObject getFeatures() {
        return this.features;
    }

    public LoggerInitInfo(String projectId, String slug, String environment, JSONObject features) {
        this.projectId = projectId;
        this.slug = slug;
        this.environment = environment;
        this.features = features;
    }

    public LoggerInitInfo(String projectId, String slug, String environment, JSONObject features, int mask, DefaultConstructorMarker constructor) {
        // Bits 1, 2, 4 and 8 map to projectId, slug, environment and features. Example: mask 6
        // keeps projectId and features as passed and sets slug and environment to null.
        this((mask & 1) != 0 ? null : projectId,
                (mask & 2) != 0 ? null : slug,
                (mask & 4) != 0 ? null : environment,
                (mask & 8) != 0 ? null : features);
    }

    public LoggerInitInfo() {
        // The value 15 sets all four bits, so every field ends up null whatever is passed
        // alongside it.
        this((String) null, (String) null, (String) null, (JSONObject) null, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LoggerInitInfo) {
                LoggerInitInfo other = (LoggerInitInfo) o;
                if (Intrinsics.areEqual(this.projectId, other.projectId) && Intrinsics.areEqual(this.slug, other.slug) && Intrinsics.areEqual(this.environment, other.environment) && Intrinsics.areEqual(this.features, other.features)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.projectId;
        // Fields fold in the order projectId, slug, environment, features, multiplying by 31
        // between each, with nulls counting as 0. An all-null instance therefore hashes to 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.slug;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.environment;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        JSONObject featuresValue = this.features;
        return result + (featuresValue != null ? featuresValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as null and prints features as its JSON text.
        return "LoggerInitInfo(projectId=" + this.projectId + ", slug=" + this.slug + ", environment=" + this.environment + ", features=" + this.features + ")";
    }
}
