package com.microblink.b.c.h;

import java.util.concurrent.TimeUnit;

/**
 * Scanning flow settings
 */

public class g {

    private com.microblink.b.c.i.g.a a;

    private com.microblink.entities.recognizers.b b;

    private com.microblink.image.b c;

    private com.microblink.image.a d;

    private boolean e_3;

    private int g_3;

    private int f;

    private boolean h;

    private com.microblink.h.g.e i;

    private boolean j;

    private boolean k;

    private boolean l;

    private long m;

    /**
     * Default second-side timeout: 17 seconds, or 17000 ms.
     */
    public static final long n = TimeUnit.SECONDS.toMillis(17);

    /**
     * Builder for g; only the recognizer bundle is required.
     */
    public static class b {

        com.microblink.b.c.i.g.a a;

        com.microblink.entities.recognizers.b b;

        com.microblink.image.b c;

        com.microblink.image.a d;

        boolean e_3;

        int f;

        int g_3;

        boolean h;

        com.microblink.h.g.e i;

        boolean j;

        boolean k;

        boolean l;

        long m;

        /**
         * Defaults: high-res capture off, g() and m() true, animated-dots progress, k.f() true, 17
         * s timeout. Numeric fields and image settings start at 0 or null.
         */
        public b(com.microblink.entities.recognizers.b recognizerBundle) {

            this.b = recognizerBundle;
            // defaults
            this.a = new com.microblink.b.c.i.g.a.b().a();
            this.e_3 = false;
            this.h = true;
            this.i = com.microblink.h.g.e.ANIMATED_DOTS;
            this.j = true;
            this.l = true;
            this.m = n;
        }

        /**
         * Argument order must match the private constructor, which takes the g_3 value first.
         */
        public g a() {
            return new g(
                    g_3,
                    a,
                    b,
                    c,
                    d,
                    e_3,
                    f,
                    h,
                    i,
                    j,
                    k,
                    l,
                    m);
        }

        public b b(boolean showProgress) {
            this.h = showProgress;
            return this;
        }

        public b c(boolean orientationRestricted) {
            this.k = orientationRestricted;
            return this;
        }

        public b d(boolean overlayVisible) {
            this.j = overlayVisible;
            return this;
        }

        public b e(boolean hapticEnabled) {
            this.l = hapticEnabled;
            return this;
        }

        /**
         * Turns on high-res frame capture; results then wait for the high-res frame.
         */
        public b a(boolean autoStart) {
            this.e_3 = autoStart;
            return this;
        }

        /**
         * Returned by the d() override of the flow.
         */
        public b b(int maxAttempts) {
            this.g_3 = maxAttempts;
            return this;
        }

        /**
         * Second-side timeout in ms; 0 turns it off.
         */
        public b a(long timeout) {
            this.m = timeout;
            return this;
        }

        public b a(int cameraId) {
            this.f = cameraId;
            return this;
        }

        public b a(com.microblink.b.c.i.g.a viewConfig) {
            this.a = viewConfig;
            return this;
        }

        public b a(com.microblink.image.a frameBuffer) {
            this.d = frameBuffer;
            return this;
        }

        public b a(com.microblink.image.b imageSource) {
            this.c = imageSource;
            return this;
        }

        public b a(com.microblink.h.g.e progressStyle) {
            this.i = progressStyle;
            return this;
        }
    }

    int a() {
        return g_3;
    }

    int b() {
        return f;
    }

    /**
     * When true, scanning is allowed only in portrait orientations, except in multi-window mode.
     */
    boolean c() {
        return k;
    }

    com.microblink.image.b d() {
        return c;
    }

    com.microblink.b.c.i.g.a e() {
        return a;
    }

    /**
     * Gates the dialog shown after 3 failed detections in a row.
     */
    boolean f() {
        return l;
    }

    /**
     * Together with q.e(), makes results show host dialogs instead of being delivered right away.
     */
    boolean g() {
        return h;
    }

    com.microblink.h.g.e h() {
        return i;
    }

    com.microblink.image.a i() {
        return d;
    }

    com.microblink.entities.recognizers.b j() {
        return b;
    }

    long k() {
        return m;
    }

    boolean l() {
        return e_3;
    }

    /**
     * Whether the MRTD points overlay is created.
     */
    boolean m() {
        return j;
    }

    private g(int maxAttempts,
              com.microblink.b.c.i.g.a viewConfig,
              com.microblink.entities.recognizers.b recognizerBundle,
              com.microblink.image.b imageSource,
              com.microblink.image.a frameBuffer,
              boolean autoStart,
              int cameraId,
              boolean showProgress,
              com.microblink.h.g.e progressStyle,
              boolean overlayVisible,
              boolean orientationRestricted,
              boolean hapticEnabled,
              long timeout) {
        this.a = viewConfig;
        this.b = recognizerBundle;
        this.c = imageSource;
        this.d = frameBuffer;
        this.e_3 = autoStart;
        this.f = cameraId;
        this.g_3 = maxAttempts;
        this.h = showProgress;
        this.i = progressStyle;
        this.j = overlayVisible;
        this.k = orientationRestricted;
        this.l = hapticEnabled;
        this.m = timeout;
    }
}
