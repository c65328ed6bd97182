/* Stand-in for the closed scanning SDK (not served by any registry): a date field: the text as read and the date parsed from it */
package com.microblink.results.date;

public class DateResult {

    private final Date date;
    private final String original;

    public DateResult(Date date, String original) {
        this.date = date;
        this.original = original;
    }

    /** A date written dd.MM.yyyy; the date is null when the text is not one. */
    public static DateResult parse(String text) {
        if (text == null) {
            return new DateResult(null, "");
        }
        String[] p = text.trim().split("\\.");
        try {
            return new DateResult(new Date(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])), text);
        } catch (RuntimeException e) {
            return new DateResult(null, text);
        }
    }

    public Date getDate() {
        return date;
    }

    public String getOriginalDateString() {
        return original;
    }
}
