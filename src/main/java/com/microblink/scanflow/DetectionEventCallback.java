package com.microblink.b.c.h;

class e implements com.microblink.f.c.c.b {

    final a a_4;

    e(a flow) {
        this.a_4 = flow;
    }

    /**
     * Passes the event's b() value on to the host.
     */
    @Override
    public void a(com.microblink.f.c.c.a event) {
        a_4.l.a(event.b());
    }
}
