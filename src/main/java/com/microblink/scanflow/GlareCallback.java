package com.microblink.b.c.h;

class f implements com.microblink.f.d.a {

    final a a_4;

    f(a flow) {
        this.a_4 = flow;
    }

    /**
     * Passes the flag unchanged to the host's a(boolean).
     */
    @Override
    public void a(final boolean enabled) {
        a_4.l.a(enabled);
    }
}
