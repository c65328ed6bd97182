package com.velvefen.passbase_sdk.scanning.recognition.extraction.images.face;

import com.microblink.entities.recognizers.Recognizer;
import com.velvefen.passbase_sdk.scanning.results.extraction.ResultEntry;

import java.util.List;

/**
 * Adds the face images a result holds beyond its own face image; the recognizers in use hold none.
 */
public class FaceImageCollector {

    /**
     * The body is empty, so nothing is added for any result, even though it is still called after
     * the image checks.
     */
    public static void collect(Recognizer.Result result, List<ResultEntry> entries, ResultEntry.Builder builder) {
    }
}
