package com.microblink.b.c.h;

/**
 * Resets detection points
 */
class c implements com.microblink.f.c.b {

    final a a_4;

    /**
     * Clears detection points when the callback fires.
     */
    c(a flow) {
        this.a_4 = flow;
    }

    @Override
    public void a() {
        a_4.m();
    }
}
