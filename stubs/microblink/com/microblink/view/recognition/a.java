/* Stand-in for the closed scanning SDK (not served by any registry): detection status of a frame, handed to the scan host */
package com.microblink.view.recognition;

public enum a {
    DOCUMENT_DETECTED, NO_DOCUMENT
}
