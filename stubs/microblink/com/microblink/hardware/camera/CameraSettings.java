/* Stand-in for the closed scanning SDK (not served by any registry): camera settings of a recognizer view */
package com.microblink.hardware.camera;

import com.microblink.view.recognition.RecognizerRunnerView;

public class CameraSettings {

    public void applyTo(RecognizerRunnerView view) {
    }

    public static class Builder {
        public CameraSettings build() {
            return new CameraSettings();
        }
    }
}
