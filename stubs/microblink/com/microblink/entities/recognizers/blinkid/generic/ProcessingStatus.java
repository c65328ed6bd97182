/* Stand-in for the closed scanning SDK (not served by any registry): processing error of an ID recognizer */
package com.microblink.entities.recognizers.blinkid.generic;

public enum ProcessingStatus {
    MandatoryFieldMissing
}
