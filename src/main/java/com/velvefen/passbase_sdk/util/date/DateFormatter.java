package com.velvefen.passbase_sdk.util.date;

import java.util.Date;

/**
 * Contract for formatting a Date or epoch milliseconds as text.
 */
public interface DateFormatter {

    String formatDate(Date date);

    String formatMillis(long millis);
}
