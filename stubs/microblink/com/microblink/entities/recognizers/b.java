/* Stand-in for the closed scanning SDK (not served by any registry): bundle of the recognizers a view runs */
package com.microblink.entities.recognizers;

public class b {

    private final Recognizer<?>[] a;

    public b(Recognizer<?>... recognizers) {
        this.a = recognizers;
    }

    public Recognizer[] h() {
        return a;
    }

    public c a() {
        return c.RECOGNITION;
    }

    public enum c {
        RECOGNITION
    }
}
