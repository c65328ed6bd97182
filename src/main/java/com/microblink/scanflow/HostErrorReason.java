package com.microblink.scanflow;

/**
 * Error the flow reports to its host.
 */
public enum HostErrorReason {
    /**
     * Sent after three MandatoryFieldMissing statuses in a row.
     */
    MANDATORY_FIELD_MISSING
}
