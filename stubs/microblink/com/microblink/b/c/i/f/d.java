/* Stand-in for the closed scanning SDK (not served by any registry): an overlay that draws detections over the camera view */
package com.microblink.b.c.i.f;

import android.view.View;

import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.view.recognition.RecognizerRunnerView;

public interface d {

    /** Draws nothing. */
    d a = new d() {
        public void clear() {
        }

        public View a(RecognizerRunnerView view, com.microblink.f.b callbacks) {
            return null;
        }

        public void a(int orientation) {
        }

        public void a(DisplayablePointsDetection detection) {
        }
    };

    void clear();

    View a(RecognizerRunnerView view, com.microblink.f.b callbacks);

    void a(int orientation);

    void a(DisplayablePointsDetection detection);
}
