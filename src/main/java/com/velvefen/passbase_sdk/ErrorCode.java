/*
 * Immutable pair of error-code strings handed to the host app, each defaulting to its own constant
 * name, so a plain new ErrorCode() yields CANCELLED_BY_USER and BIOMETRIC_AUTHENTICATION_FAILED.
 * The masked constructor picks the defaults and delegates to the checking constructor; equals,
 * hashCode and toString all use both fields.
 */
package com.velvefen.passbase_sdk;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error codes that can be returned by the SDK
 * - CANCELLED_BY_USER
 * - BIOMETRIC_AUTHENTICATION_FAILED
 */
public final class ErrorCode {

    private final String cancelledByUser;
    private final String biometricAuthenticationFailed;

    /**
     * Both values must be non-null; a null throws before any field is set.
     */
    public ErrorCode(String cancelledByUser, String biometricAuthenticationFailed) {
        Intrinsics.checkNotNullParameter(cancelledByUser, "CANCELLED_BY_USER");
        Intrinsics.checkNotNullParameter(biometricAuthenticationFailed, "BIOMETRIC_AUTHENTICATION_FAILED");
        this.cancelledByUser = cancelledByUser;
        this.biometricAuthenticationFailed = biometricAuthenticationFailed;
    }

    public final String getBiometricAuthenticationFailed() {
        return this.biometricAuthenticationFailed;
    }

    public final String getCancelledByUser() {
        return this.cancelledByUser;
    }

    public ErrorCode(String cancelledByUser, String biometricAuthenticationFailed, int mask, DefaultConstructorMarker marker) {
        // Bit 1 swaps in the default for the first value and bit 2 for the second; for example,
        // mask 2 keeps the caller's first string and defaults only the second, while mask 3
        // defaults both.
        this((mask & 1) != 0 ? "CANCELLED_BY_USER" : cancelledByUser, (mask & 2) != 0 ? "BIOMETRIC_AUTHENTICATION_FAILED" : biometricAuthenticationFailed);
    }

    public ErrorCode() {
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ErrorCode) {
                ErrorCode otherCode = (ErrorCode) other;
                if (Intrinsics.areEqual(this.cancelledByUser, otherCode.cancelledByUser) && Intrinsics.areEqual(this.biometricAuthenticationFailed, otherCode.biometricAuthenticationFailed)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        // Combines the two as 31 * hash(first) + hash(second), which covers the same two fields
        // that equals compares, so equal codes hash alike.
        int hashCode = (this.cancelledByUser != null ? this.cancelledByUser.hashCode() : 0) * 31;
        if (this.biometricAuthenticationFailed != null) {
            i = this.biometricAuthenticationFailed.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "PassbaseSDKErrorCode(CANCELLED_BY_USER=" + this.cancelledByUser + ", BIOMETRIC_AUTHENTICATION_FAILED=" + this.biometricAuthenticationFailed + ")";
    }
}
