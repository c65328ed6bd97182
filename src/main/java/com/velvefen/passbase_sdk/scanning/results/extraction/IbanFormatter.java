package com.velvefen.passbase_sdk.scanning.results.extraction;

/**
 * Writes an IBAN in groups of four characters, the way it is printed.
 */
public class IbanFormatter {

    public static String format(String iban) {
        if (iban == null) {
            return null;
        }
        // Only space characters are removed before regrouping. Input that already has spaces, such
        // as "de89 3704", comes out the same as unspaced input, in upper case.
        String compact = iban.replace(" ", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < compact.length(); i += 4) {
            if (i > 0) {
                sb.append(' ');
            }
            // Math.min lets the last group be short. For example, 22 characters give five groups
            // of four and one group of two. An empty string gives an empty string.
            sb.append(compact, i, Math.min(i + 4, compact.length()));
        }
        return sb.toString();
    }
}
