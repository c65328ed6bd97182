/* Stand-in for the closed scanning SDK (not served by any registry): listener of recognition results */
package com.microblink.view.recognition;

public interface ScanResultListener {
    void onScanResult(com.microblink.recognition.d result);
}
