package com.microblink.b.c.h;

/**
 * Delivers a recognition result after a delay and, unless the activity is finishing, returns to the first side.
 */
class b implements Runnable {

    final a b;

    final com.microblink.recognition.d a_4;

    /**
     * result is delivered to the host as given.
     */
    b(a flow, com.microblink.recognition.d result) {
        this.b = flow;
        this.a_4 = result;
    }

    @Override
    public void run() {
        b.a_4.b(a_4);
        b.j();
        // No restart when the activity is finishing, since the scan screen is going away.
        if (!b.c_3.e().isFinishing()) {
            // Returns to the first side after 100 ms.
            b.a(100L);
        }
    }
}
