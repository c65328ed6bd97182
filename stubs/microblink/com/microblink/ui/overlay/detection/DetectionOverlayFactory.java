/* Stand-in for the closed scanning SDK (not served by any registry): factory of the detection overlay */
package com.microblink.b.c.i.f;

public class e {

    public static d create(com.microblink.h.g.e style) {
        return new c(null);
    }
}
