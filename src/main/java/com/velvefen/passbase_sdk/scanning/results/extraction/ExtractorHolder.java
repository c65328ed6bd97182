/*
 * Holds one process-wide ExtractorRegistry in a static field; it must be set before any lookup.
 */
package com.velvefen.passbase_sdk.scanning.results.extraction;

public class ExtractorHolder {

    private static ExtractorRegistry registry;

    public static ExtractorRegistry getRegistry() {
        // Reading before setRegistry has been called fails fast with this exception.
        if (registry == null) {
            throw new NullPointerException("Please set result extractor factory!");
        }

        return registry;
    }

    public static void setRegistry(ExtractorRegistry registry) {
        ExtractorHolder.registry = registry;
    }

}
