/* Stand-in for the closed scanning SDK (not served by any registry): recognizer bundle manager of a scan flow: which recognizers run on which side */
package com.microblink.scanflow;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.image.FrameBufferSettings;
import com.microblink.recognition.RecognitionResultType;

import java.util.Arrays;
import java.util.List;

public class BundleManager {

    private RecognizerBundle bundle;

    public void setBundle(RecognizerBundle bundle, FrameBufferSettings frameBuffer) {
        this.bundle = bundle;
    }

    /** Both sides run the same recognizers; a combined recognizer keeps the first side in its state. */
    public RecognizerBundle getBundle(ScanSide side) {
        if (side == ScanSide.FIRST_SIDE) {
            resetResults();
        }
        return bundle;
    }

    public List<Recognizer> getRecognizers(ScanSide side) {
        return Arrays.<Recognizer>asList(bundle.getRecognizers());
    }

    /** Clears every recognizer's result. */
    public void resetResults() {
        for (Recognizer<?> r : bundle.getRecognizers()) {
            r.reset();
        }
    }

    public RecognizerBundle.RecognitionMode getRecognitionMode() {
        return bundle.getRecognitionMode();
    }

    /** SUCCESSFUL when every recognizer holds a valid result, PARTIAL when some do. */
    public RecognitionResultType getResultState() {
        int valid = 0;
        for (Recognizer<?> r : bundle.getRecognizers()) {
            if (r.getResult().isValid()) {
                valid++;
            }
        }
        if (valid == 0) {
            return RecognitionResultType.UNSUCCESSFUL;
        }
        return valid == bundle.getRecognizers().length ? RecognitionResultType.SUCCESSFUL : RecognitionResultType.PARTIAL;
    }

    /** True in a test mode, where results are shown in dialogs. */
    public boolean isTestMode() {
        return bundle.getRecognitionMode() != RecognizerBundle.RecognitionMode.RECOGNITION;
    }

    public void restoreState() {
    }
}
