/* Stand-in for the closed scanning SDK (not served by any registry): an overlay that draws detections over the camera view */
package com.microblink.b.c.i.f;

import android.view.View;

import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.view.recognition.RecognizerRunnerView;

public interface d {

    /** Draws nothing. */
    d NONE = new d() {
        public void clear() {
        }

        public View createView(RecognizerRunnerView view, com.microblink.f.b callbacks) {
            return null;
        }

        public void setOrientation(int orientation) {
        }

        public void showDetection(DisplayablePointsDetection detection) {
        }
    };

    void clear();

    View createView(RecognizerRunnerView view, com.microblink.f.b callbacks);

    void setOrientation(int orientation);

    void showDetection(DisplayablePointsDetection detection);
}
