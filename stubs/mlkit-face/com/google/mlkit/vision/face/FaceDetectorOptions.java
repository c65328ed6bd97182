/* Stand-in for the face detection library (com.google.mlkit:face-detection, not served by Maven Central): settings of a face detector */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {

    final int landmarkMode;
    final float minFaceSize;

    FaceDetectorOptions(int landmarkMode, float minFaceSize) {
        this.landmarkMode = landmarkMode;
        this.minFaceSize = minFaceSize;
    }

    public static class Builder {

        private int landmarkMode = 1;
        private float minFaceSize = 0.1f;

        /**
         * Ignored here, unlike ML Kit, which applies this and the contour mode.
         */
        public Builder setPerformanceMode(int mode) {
            return this;
        }

        public Builder setContourMode(int mode) {
            return this;
        }

        /** 2: all landmarks (eyes, nose base); 1: none. */
        public Builder setLandmarkMode(int mode) {
            this.landmarkMode = mode;
            return this;
        }

        /** The smallest face to find, as a part of the image's width. */
        public Builder setMinFaceSize(float size) {
            this.minFaceSize = size;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(landmarkMode, minFaceSize);
        }
    }
}
