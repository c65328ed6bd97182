/* Stand-in for the closed scanning SDK (not served by any registry): recognizer bundle manager of a scan flow: which recognizers run on which side */
package com.microblink.b.c;

import com.microblink.entities.recognizers.Recognizer;

import java.util.Arrays;
import java.util.List;

public class b {

    private com.microblink.entities.recognizers.b a;

    public void a(com.microblink.entities.recognizers.b bundle, com.microblink.image.a frameBuffer) {
        this.a = bundle;
    }

    /** Both sides run the same recognizers; a combined recognizer keeps the first side in its state. */
    public com.microblink.entities.recognizers.b a(c side) {
        if (side == c.FIRST_SIDE) {
            a();
        }
        return a;
    }

    public List<Recognizer> b(c side) {
        return Arrays.<Recognizer>asList(a.h());
    }

    /** Clears every recognizer's result. */
    public void a() {
        for (Recognizer<?> r : a.h()) {
            r.reset();
        }
    }

    public com.microblink.entities.recognizers.b.c b() {
        return a.a();
    }

    /** SUCCESSFUL when every recognizer holds a valid result, PARTIAL when some do. */
    public com.microblink.recognition.d c() {
        int valid = 0;
        for (Recognizer<?> r : a.h()) {
            if (r.getResult().isValid()) {
                valid++;
            }
        }
        if (valid == 0) {
            return com.microblink.recognition.d.UNSUCCESSFUL;
        }
        return valid == a.h().length ? com.microblink.recognition.d.SUCCESSFUL : com.microblink.recognition.d.PARTIAL;
    }

    /** True in a test mode, where results are shown in dialogs. */
    public boolean e() {
        return a.a() != com.microblink.entities.recognizers.b.c.RECOGNITION;
    }

    public void f() {
    }
}
