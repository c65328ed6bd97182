/* Stand-in for the face detection library (com.google.mlkit:face-detection, not served by Maven Central): entry point of the face detection */
package com.google.mlkit.vision.face;

public class FaceDetection {

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
