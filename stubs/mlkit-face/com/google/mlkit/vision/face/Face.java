/* Stand-in for the face detection library (com.google.mlkit:face-detection, not served by Maven Central): a detected face and its landmarks */
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import android.util.SparseArray;

public class Face {

    private final Rect boundingBox;
    private final SparseArray<FaceLandmark> landmarks = new SparseArray<>();

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public FaceLandmark getLandmark(int type) {
        return landmarks.get(type);
    }

    void put(FaceLandmark landmark) {
        landmarks.put(landmark.getLandmarkType(), landmark);
    }
}
