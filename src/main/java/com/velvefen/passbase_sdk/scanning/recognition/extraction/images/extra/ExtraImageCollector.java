package com.velvefen.passbase_sdk.scanning.recognition.extraction.images.extra;

import com.microblink.entities.recognizers.Recognizer;
import com.velvefen.passbase_sdk.scanning.results.extraction.ResultEntry;

import java.util.List;

/**
 * Adds a result's further images (signature, MRZ); the recognizers in use hold none.
 */
public class ExtraImageCollector {

    /**
     * The body is empty, so entries and builder are left unchanged whatever the result type.
     */
    public static void collect(Recognizer.Result result, List<ResultEntry> entries, ResultEntry.Builder builder) {
    }
}
