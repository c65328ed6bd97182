/*
 * Holds validation parameters: a distance string, an integer timeout and a double duration, any of
 * which may be null. isValid reports whether all three are present. Equality and hashing compare
 * the boxed values field by field.
 */
package com.velvefen.passbase_sdk.model;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationSettings {
    private String distance;
    private Integer timeout;
    private Double validationDuration;

    public final String getDistance() {
        return this.distance;
    }

    public final Integer getTimeout() {
        return this.timeout;
    }

    public final Double getValidationDuration() {
        return this.validationDuration;
    }

    public ValidationSettings(String distance, Integer timeout, Double validationDuration) {
        this.distance = distance;
        this.timeout = timeout;
        this.validationDuration = validationDuration;
    }

    public final boolean isValid() {
        // Example: ValidationSettings("x", 5, null) is not valid because the duration is missing.
        // Values are not checked against any range, so zero or negative numbers still pass.
        return this.distance != null && this.timeout != null && this.validationDuration != null;
    }

    @Override
    public String toString() {
        return "distance:" + distance + " timeout:" + timeout + " validationDuration:" + validationDuration;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ValidationSettings) {
                ValidationSettings other = (ValidationSettings) o;
                // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 are
                // unequal.
                if (Intrinsics.areEqual(this.distance, other.distance) && Intrinsics.areEqual(this.timeout, other.timeout) && Intrinsics.areEqual(this.validationDuration, other.validationDuration)) {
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
        String value = this.distance;
        int result = (value != null ? value.hashCode() : 0) * 31;
        Integer timeoutValue = this.timeout;
        result = (result + (timeoutValue != null ? timeoutValue.hashCode() : 0)) * 31;
        Double duration = this.validationDuration;
        // An Integer hashes to its own value and a Double to its folded bits, with nulls counting
        // as 0.
        return result + (duration != null ? duration.hashCode() : 0);
    }
}
