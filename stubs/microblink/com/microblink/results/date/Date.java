/* Stand-in for the closed scanning SDK (not served by any registry): a date read from a document */
package com.microblink.results.date;

public class Date {

    private final int a, b, c;

    public Date(int day, int month, int year) {
        this.a = day;
        this.b = month;
        this.c = year;
    }

    public int a() {
        return a;
    }

    public int b() {
        return b;
    }

    public int c() {
        return c;
    }

    public int getDay() {
        return a;
    }

    public int getMonth() {
        return b;
    }

    public int getYear() {
        return c;
    }
}
