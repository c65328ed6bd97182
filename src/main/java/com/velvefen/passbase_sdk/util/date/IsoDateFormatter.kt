package com.velvefen.passbase_sdk.util.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * ISO 8601 in UTC with milliseconds, e.g. 2020-01-02T03:04:05.006Z.
 */
internal class IsoDateFormatter private constructor() : DateFormatter {

    /**
     * A new SimpleDateFormat on every call, so no instance is shared between threads.
     */
    override fun formatDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            // Without UTC, local time would be printed next to the literal Z.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(date)

    override fun formatMillis(millis: Long): String = formatDate(Date(millis))

    companion object Factory {
        fun create(): IsoDateFormatter = IsoDateFormatter()
    }
}
