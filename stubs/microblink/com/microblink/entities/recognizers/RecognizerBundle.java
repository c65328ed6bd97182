/* Stand-in for the closed scanning SDK (not served by any registry): bundle of the recognizers a view runs */
package com.microblink.entities.recognizers;

public class RecognizerBundle {

    private final Recognizer<?>[] recognizers;

    public RecognizerBundle(Recognizer<?>... recognizers) {
        this.recognizers = recognizers;
    }

    public Recognizer[] getRecognizers() {
        return recognizers;
    }

    public RecognitionMode getRecognitionMode() {
        return RecognitionMode.RECOGNITION;
    }

    public enum RecognitionMode {
        RECOGNITION
    }
}
