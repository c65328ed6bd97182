/* Stand-in for the closed scanning SDK (not served by any registry): a date read from a document */
package com.microblink.results.date;

public class Date {

    private final int day, month, year;

    public Date(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
