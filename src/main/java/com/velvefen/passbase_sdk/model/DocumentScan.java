/*
 * Groups the results of one document scan: an id, the captured DocumentImage list, OCR output as a
 * string and a readiness flag. The constructor keeps the given list reference. Later changes to
 * that list therefore show through getImageData and also affect equals and hashCode.
 */
package com.velvefen.passbase_sdk.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentScan {
    private String id;
    private List<DocumentImage> imageData;
    private String ocrData;
    private boolean isReady;

    public final String getId() {
        return id;
    }

    public final List<DocumentImage> getImageData() {
        return imageData;
    }

    public final String getOcrData() {
        return ocrData;
    }

    public final boolean isReady() {
        return isReady;
    }

    public DocumentScan(String id, List<DocumentImage> imageData, String ocrData, boolean isReady) {
        this.id = id;
        this.imageData = imageData;
        this.ocrData = ocrData;
        this.isReady = isReady;
    }

    @Override
    public String toString() {
        // isReady is left out of this text, so two scans that differ only in readiness print the
        // same.
        return "id: " + id + ", imageData: " + imageData + ", ocrData: " + ocrData;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DocumentScan) {
                DocumentScan other = (DocumentScan) o;
                // List equality compares the images one by one, in order, through
                // DocumentImage.equals.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.imageData, other.imageData) && Intrinsics.areEqual(this.ocrData, other.ocrData) && this.isReady == other.isReady) {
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
        String value = this.id;
        int result = (value != null ? value.hashCode() : 0) * 31;
        List<DocumentImage> images = this.imageData;
        result = (result + (images != null ? images.hashCode() : 0)) * 31;
        value = this.ocrData;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        // Adding 1 after the last multiply when isReady is true is the same as adding 1 or 0 for
        // the flag.
        if (isReady)
            result++;
        return result;
    }
}
