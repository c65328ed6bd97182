/* Stand-in for the closed scanning SDK (not served by any registry): store of the high-resolution frames taken during a scan */
package com.microblink.entities.recognizers;

import java.util.ArrayList;
import java.util.List;

public class a {

    private final List<com.microblink.image.c.a> a = new ArrayList<>();

    public void a(com.microblink.image.c.a image) {
        a.add(image);
    }

    public void b() {
        a.clear();
    }

    public List<com.microblink.image.c.a> c() {
        return a;
    }

    public void d() {
    }

    public void e() {
        a.clear();
    }
}
