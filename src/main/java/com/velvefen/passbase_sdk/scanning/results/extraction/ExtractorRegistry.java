/*
 * Maps recognizer classes to the extractors that turn their results into entries. The map is
 * filled lazily on the first lookup: the success-frame extractor first, then the subclass's
 * registerDefaults.
 */
package com.velvefen.passbase_sdk.scanning.results.extraction;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.successframe.SuccessFrameGrabberRecognizer;

import java.util.HashMap;
import java.util.Map;

public abstract class ExtractorRegistry {

    private Map<String, ResultExtractor> extractors = new HashMap<>();

    public ResultExtractor getExtractor(Recognizer recognizer) {
        // The map is only filled while it is empty, so registration runs on the first lookup. If
        // registerDefaults adds nothing, it stays non-empty anyway thanks to the success-frame
        // entry.
        if (extractors.isEmpty()) {
            register(SuccessFrameGrabberRecognizer.class, new SuccessFrameExtractor());
            registerDefaults();
        }

        // Lookup uses the exact runtime class name, so a subclass of a registered recognizer is
        // not matched and falls through to the exception.
        String name = recognizer.getClass().getName();

        if (extractors.containsKey(name)) {
            return extractors.get(name);
        } else {
            throw new UnsupportedOperationException("Unknown recognizer");
        }
    }

    protected void register(Class<?> clazz, ResultExtractor extractor) {
        // Registering the same class again replaces the earlier extractor.
        extractors.put(clazz.getName(), extractor);
    }

    protected abstract void registerDefaults();
}
