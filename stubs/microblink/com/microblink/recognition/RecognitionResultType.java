/* Stand-in for the closed scanning SDK (not served by any registry): result type of a recognition pass */
package com.microblink.recognition;

public enum RecognitionResultType {
    UNSUCCESSFUL, PARTIAL, STAGE_SUCCESSFUL, SUCCESSFUL
}
