/* Stand-in for the closed scanning SDK (not served by any registry): listener of recognition results */
package com.microblink.view.recognition;

import com.microblink.recognition.RecognitionResultType;

public interface ScanResultListener {
    void onScanResult(RecognitionResultType result);
}
