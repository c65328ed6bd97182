/* Stand-in for the closed scanning SDK (not served by any registry): an overlay that draws detections over the camera view */
package com.microblink.ui.overlay.detection;

import android.view.View;

import com.microblink.metadata.MetadataCallbacks;
import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.view.recognition.RecognizerRunnerView;

public interface DetectionOverlay {

    /** Draws nothing. */
    DetectionOverlay NONE = new DetectionOverlay() {
        public void clear() {
        }

        public View createView(RecognizerRunnerView view, MetadataCallbacks callbacks) {
            return null;
        }

        public void setOrientation(int orientation) {
        }

        public void showDetection(DisplayablePointsDetection detection) {
        }
    };

    void clear();

    View createView(RecognizerRunnerView view, MetadataCallbacks callbacks);

    void setOrientation(int orientation);

    void showDetection(DisplayablePointsDetection detection);
}
