/* Stand-in for the closed scanning SDK (not served by any registry): metadata callbacks a recognizer view reports to */
package com.microblink.f;

public class b {

    com.microblink.f.c.b a;
    com.microblink.metadata.detection.points.a b;
    com.microblink.f.g.a c;
    com.microblink.image.b d;
    com.microblink.f.c.c.b e;
    com.microblink.f.d.a f;

    public void a(com.microblink.f.c.b cleared) {
        a = cleared;
    }

    public void a(com.microblink.metadata.detection.points.a points) {
        b = points;
    }

    public void a(com.microblink.f.g.a firstSide) {
        c = firstSide;
    }

    public void a(com.microblink.image.b images) {
        d = images;
    }

    public void a(com.microblink.f.c.c.b detection) {
        e = detection;
    }

    public void a(com.microblink.f.d.a glare) {
        f = glare;
    }

    /** The view's side: reports one frame's detection. */
    public void a(com.microblink.metadata.detection.points.DisplayablePointsDetection detection, boolean glare, com.microblink.image.Image frame) {
        if (detection == null) {
            if (a != null) a.a();
        } else if (b != null) {
            b.a(detection);
        }
        if (e != null) e.a(new com.microblink.f.c.c.a(detection == null ? com.microblink.scanflow.ScanHost.FlowListener.NO_DOCUMENT : com.microblink.scanflow.ScanHost.FlowListener.DOCUMENT_DETECTED));
        if (f != null) f.a(glare);
        if (d != null) d.a(frame);
    }

    /** The view's side: a combined recognizer has finished the first side. */
    public void a() {
        if (c != null) c.a();
    }
}
