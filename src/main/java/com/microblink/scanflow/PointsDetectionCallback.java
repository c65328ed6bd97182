package com.microblink.b.c.h;

import com.microblink.metadata.detection.points.DisplayablePointsDetection;

class d implements com.microblink.metadata.detection.points.a {

    final a a_4;

    d(a flow) {
        this.a_4 = flow;
    }

    /**
     * Both the detection overlay and the MRTD overlay get every detection; the no-op one ignores
     * it.
     */
    @Override
    public void a(DisplayablePointsDetection detection) {
        a_4.r.a(detection);
        a_4.s.a(detection);
    }
}
