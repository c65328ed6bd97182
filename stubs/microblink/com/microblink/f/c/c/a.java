/* Stand-in for the closed scanning SDK (not served by any registry): detection event */
package com.microblink.f.c.c;

public class a {

    private final com.microblink.view.recognition.a a;

    public a(com.microblink.view.recognition.a status) {
        this.a = status;
    }

    public com.microblink.view.recognition.a b() {
        return a;
    }
}
