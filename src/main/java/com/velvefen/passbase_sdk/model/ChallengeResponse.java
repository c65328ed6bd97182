/*
 * Holds a challenge id and type together with its ValidationSettings. The fields are set only by
 * the constructor and have no setters. Equality and hashing cover all three fields, and each field
 * may be null.
 */
package com.velvefen.passbase_sdk.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Challenge Response
 */
public final class ChallengeResponse {

    private String id;

    public final String getId() {
        return this.id;
    }

    private String type;

    public final String getType() {
        return this.type;
    }

    private ValidationSettings parameters;

    public final ValidationSettings getParameters() {
        return this.parameters;
    }

    public ChallengeResponse(String id, String type, ValidationSettings parameters) {
        this.id = id;
        this.type = type;
        this.parameters = parameters;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChallengeResponse) {
                ChallengeResponse other = (ChallengeResponse) o;
                // Intrinsics.areEqual compares in a null-safe way, so two instances with all-null
                // fields are equal. The parameters comparison relies on ValidationSettings.equals.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.parameters, other.parameters)) {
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
        String value = this.id;
        // Fields combine as (h(id)*31 + h(type))*31 + h(parameters), with each null counting as 0.
        // An instance with all-null fields hashes to 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.type;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        ValidationSettings settings = this.parameters;
        return result + (settings != null ? settings.hashCode() : 0);
    }

    @Override
    public String toString() {
        // StringBuilder.append prints a null field as the text null.
        StringBuilder builder = (new StringBuilder()).append("GetChallengeResponse(id=").append(this.id).append(", type=").append(this.type).append(", parameters=").append(this.parameters);
        return builder.append(")").toString();
    }
}
