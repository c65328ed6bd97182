/* Stand-in for the closed scanning SDK (not served by any registry): type of a machine-readable travel document */
package com.microblink.entities.recognizers.blinkid.mrtd;

public enum MrtdDocumentType {
    MRTD_TYPE_UNKNOWN, MRTD_TYPE_IDENTITY_CARD, MRTD_TYPE_PASSPORT, MRTD_TYPE_GREEN_CARD
}
