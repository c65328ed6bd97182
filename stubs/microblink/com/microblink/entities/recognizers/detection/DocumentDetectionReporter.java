/* Stand-in for the closed scanning SDK (not served by any registry): recognizer that reports its detections */
package com.microblink.entities.recognizers.detection;

public interface DocumentDetectionReporter {
    void setDocumentDetectionCallback(DocumentDetectionCallback callback);
}
