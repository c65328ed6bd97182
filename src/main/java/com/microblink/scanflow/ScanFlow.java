package com.microblink.b.c.h;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer;
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer;
import com.microblink.entities.recognizers.blinkid.usdl.UsdlCombinedRecognizer;
import com.microblink.entities.recognizers.successframe.SuccessFrameGrabberRecognizer;

import java.util.Iterator;

/**
 * Scanning flow model
 */
public class a extends com.microblink.b.c.a {

    /**
     * Settings this flow was built with; read on every result and side change.
     */
    private final g k;

    /**
     * Consecutive unsuccessful detection callbacks; reset to 0 on any success and after the limit
     * of 3 triggers the timeout dialog.
     */
    private int n = 0;

    final h l;

    final com.microblink.b.c.i.f.d r;

    final com.microblink.b.c.i.f.d s;

    /**
     * Which document side is being scanned; starts at the first side and goes back to it on every
     * restart.
     */
    private com.microblink.b.c.c o = com.microblink.b.c.c.FIRST_SIDE;

    private final com.microblink.entities.recognizers.a p = new com.microblink.entities.recognizers.a();

    private final com.microblink.b.c.b q = new com.microblink.b.c.b();

    private final l m;

    public com.microblink.entities.recognizers.a k() {
        return p;
    }

    /**
     * Counts consecutive MandatoryFieldMissing errors and tells the host once 3 arrive in a row.
     */
    private static class l {

        h a_4;

        private int b = 0;

        l(h host) {
            this.a_4 = host;
        }

        /**
         * Any other error type breaks the streak, so only 3 back-to-back misses report, e.g.
         * missing, missing, other, missing leaves the count at 1.
         */
        void a(com.microblink.entities.recognizers.blinkid.generic.d errorType) {
            if (errorType == com.microblink.entities.recognizers.blinkid.generic.d.MandatoryFieldMissing) {
                b++;
                // Resetting after reporting means a steady run of misses reports on every third
                // frame: 3, 6, 9.
                if (b >= 3) {
                    a_4.a(h.a.MANDATORY_FIELD_MISSING);
                    b = 0;
                }
            } else {
                b = 0;
            }
        }

    }

    /**
     * Called when the first side is done; switches to the second side.
     */
    private final com.microblink.f.g.a t = new com.microblink.f.g.a() {

        // Order matters: the side is set before the bundle is fetched so q.a(o) returns the
        // second-side recognizers, and detection points are cleared before scanning resumes.
        private void b() {
            g.b();
            o = com.microblink.b.c.c.SECOND_SIDE;
            d_3.a(q.a(o));
            m();
            a.this.b(0L);
            d_3.a(false);
        }

        @Override
        public void a() {
            d_3.r();
            // With high-res capture enabled, the side switch waits until the high-res frame has
            // been stored in p.
            if (k.l()) {
                d_3.a(new com.microblink.view.recognition.c() {
                    @Override
                    public void a(com.microblink.image.c.a image) {
                        p.a(image);
                        b();
                    }
                });
            } else {
                b();
            }
        }
    };

    /**
     * Second-side timeout: stops scanning and shows the host's timeout dialog.
     */
    private final Runnable u = new Runnable() {

        @Override
        public void run() {
            i();
            q(a.this);
        }
    };

    /**
     * Cancels a pending timeout so it cannot fire after a result or pause.
     */
    private void l() {
        e_3.removeCallbacks(u);
    }

    final void m() {
        r.clear();
        s.clear();
    }

    /**
     * Parcelable detection callback; the wrapped j is not parcelled, so a restored instance has a
     * null callback and ignores every event.
     */
    static class k implements com.microblink.entities.recognizers.e.a, com.microblink.entities.recognizers.blinkid.generic.a {


        private final j a;

        k(j callback) {
            this.a = callback;
        }

        @Override
        public void a(boolean resultConsumed) {
            if (a != null) {
                a.a(resultConsumed);
            }
        }

        @Override
        public void c() {
            if (a != null) {
                a.c();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public static final Parcelable.Creator<k> CREATOR = new Parcelable.Creator<k>() {
            public k createFromParcel(Parcel in) {
                return new k(null);
            }

            public k[] newArray(int size) {
                return new k[size];
            }
        };

    }

    interface j {
        void a(boolean success);

        void c();
    }

    /**
     * After 3 failed detections in a row, and only if k.f() is true, scanning stops and the host's
     * dialog from l.a() is shown; a success resets the count.
     */
    private final k v = new k(new j() {
        @Override
        public void a(boolean success) {
            if (success) {
                l.d();
                n = 0;
            } else {
                n++;
            }
            if (n >= 3 && k.f()) {
                i();
                l.f();
                a.this.a(l.a());
                l();
                n = 0;
            }
        }

        @Override
        public void c() {
            l.i();
        }
    });

    static void q(a flow) {
        flow.l.f();
        flow.a(flow.l.h());
    }

    /**
     * Delivers the result after the host's delay; the timeout is cancelled first so it cannot show
     * a dialog on top of the result.
     */
    static void a(a flow, com.microblink.recognition.d result) {
        long postDelay = flow.l.c();
        flow.l();
        flow.e_3.postDelayed(new b(flow, result), postDelay);
    }

    public a(final g settings, com.microblink.view.recognition.e recognizerOverlay, h host) {
        super(recognizerOverlay);
        this.l = host;
        this.k = settings;

        // Bundle and frame buffer settings are handed to q before the recognizer views are built.
        q.a(settings.j(), settings.i());

        r = com.microblink.b.c.i.f.e.a(settings.h());
        m = new l(host);
        // The MRTD points overlay is optional; otherwise a shared no-op value from d is used.
        if (settings.m()) {
            s = new com.microblink.b.c.i.f.c(com.microblink.metadata.detection.points.b.MRTD_DETECTION);
        } else {
            s = com.microblink.b.c.i.f.d.a;
        }

        // Registers the detection callbacks on the unwrapped recognizers of the bundle.
        a(a(settings.j()));
    }

    /**
     * Feeds each recognizer's error type to the mandatory-field counter; recognizers other than
     * the two BlinkId kinds, and null slots from a(bundle), are skipped.
     */
    @Override
    public void a(com.microblink.recognition.d result) {
        Recognizer<?>[] recognizers = a(d_3.getRecognizerBundle());
        for (Recognizer<?> recognizer : recognizers) {
            com.microblink.entities.recognizers.blinkid.generic.d errorType = null;
            if (recognizer instanceof BlinkIdCombinedRecognizer) {
                errorType = ((BlinkIdCombinedRecognizer) recognizer).i().S();
            } else if (recognizer instanceof BlinkIdRecognizer) {
                errorType = ((BlinkIdRecognizer) recognizer).i().S();
            }
            if (errorType != null) {
                m.a(errorType);
            }
        }
    }

    @Override
    public void b(com.microblink.recognition.d result) {
        // Unsuccessful frames leave scanning running and change nothing.
        if (result == com.microblink.recognition.d.UNSUCCESSFUL) {
            return;
        }

        i();

        g.b();

        // When g() and q.e() are both true, partial and stage results show the host's l.h() dialog
        // and a full success shows l.e(); other results fall through to no action here.
        if (k.g() && q.e()) {
            if (result == com.microblink.recognition.d.PARTIAL || result == com.microblink.recognition.d.STAGE_SUCCESSFUL) {
                l.f();
                a(l.h());
                l();
            } else if (result == com.microblink.recognition.d.SUCCESSFUL) {
                l.f();
                a(l.e());
                // Each result dialog cancels the timeout, so it cannot stack its own dialog on top.
                l();
            }
        } else if (k.l()) {
            d_3.a(new com.microblink.view.recognition.c() {
                @Override
                public void a(com.microblink.image.c.a image) {
                    p.a(image);
                    a.a(a.this, q.c());
                }
            });
        } else {
            com.microblink.recognition.d recognized = q.c();
            long delay = l.c();
            l();
            e_3.postDelayed(new b(this, recognized), delay);
        }
    }

    @Override
    protected void c() {
        l.j();
    }

    @Override
    protected int d() {
        return k.a();
    }

    @Override
    protected void e() {
        l();
    }

    /**
     * Clears results, images and detection points, then resumes on the side that was active.
     */
    @Override
    protected void g() {
        q.a();
        p.b();
        m();
        if (o == com.microblink.b.c.c.SECOND_SIDE) {
            a(0L);
        } else {
            b(0L);
        }
    }

    @Override
    protected int h() {
        return k.b();
    }

    @Override
    public void a(com.microblink.b.b scanContext) {
        super.a(scanContext);

        d_3.setRecognizerBundle(q.a(o));
        d_3.setHighResFrameCaptureEnabled(k.l());

        k.e().a(d_3);

        com.microblink.f.b callbacks = new com.microblink.f.b();
        callbacks.a(new c(this));
        callbacks.a(new d(this));
        callbacks.a(t);
        callbacks.a(k.d());
        callbacks.a(new e(this));
        callbacks.a(new f(this));

        // The points overlay view is added before the detection view, so the detection view sits
        // on top.
        View view = s.a(d_3, callbacks);
        if (view != null) {
            d_3.a(view, false);
        }
        view = r.a(d_3, callbacks);
        if (view != null) {
            d_3.a(view, false);
        }

        boolean isInMultiWindowMode = false;
        // isInMultiWindowMode exists only from API 24, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && scanContext.e().isInMultiWindowMode()) {
            isInMultiWindowMode = true;
        }

        d_3.setMetadataCallbacks(callbacks);
        final boolean inMultiWindow = isInMultiWindowMode;
        // outside multi-window mode the settings may limit scanning to portrait orientations
        d_3.setOrientationAllowedListener(new com.microblink.i.i() {
            @Override
            public boolean a(com.microblink.hardware.orientation.Orientation orientation) {
                return inMultiWindow || !k.c() || orientation == com.microblink.hardware.orientation.Orientation.ORIENTATION_PORTRAIT || orientation == com.microblink.hardware.orientation.Orientation.ORIENTATION_PORTRAIT_UPSIDE;
            }
        });

        ViewGroup controlsContainer = l.a(scanContext.e(), d_3);

        // Settings overlay controls appear only when the bundle mode is not plain recognition.
        if (q.b() != com.microblink.entities.recognizers.b.c.RECOGNITION) {
            com.microblink.b.c.i.e.a settingsOverlay = new com.microblink.b.c.i.e.a();
            settingsOverlay.a(scanContext.e(), controlsContainer, callbacks);
        }

        h_3 = l.a(d_3);
        h_3.a(new com.microblink.b.c.j.a() {

            @Override
            public void b(boolean available) {
                l.b(available);
            }

            @Override
            public void a(boolean running) {

            }
        });
    }

    /**
     * True only on the first side.
     */
    @Override
    protected boolean a() {
        return o == com.microblink.b.c.c.FIRST_SIDE;
    }

    // on the second side scanning resumes after a short pause and the optional timeout is armed
    private void b(long delay) {
        // USDL on the second side changes what the host shows, so it is told before scanning
        // restarts.
        if (o != com.microblink.b.c.c.FIRST_SIDE) {
            i();
            boolean usdl = false;
            Iterator<Recognizer> iterator = q.b(com.microblink.b.c.c.SECOND_SIDE).iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof UsdlCombinedRecognizer) {
                    usdl = true;
                    break;
                }
            }
            l.d(usdl);
            l.g();
            // Scanning resumes 1500 ms after switching, giving the user time to flip the document.
            e_3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    j();
                }
            }, 1500L);
            // A timeout of 0 disables the second-side timeout.
            if (k.k() != 0L) {
                e_3.postDelayed(u, k.k());
            }
        } else {
            // On the first side only the host is notified, after the given delay.
            e_3.postDelayed(new Runnable() {

                @Override
                public void run() {
                    l.b();
                }
            }, delay);
        }
    }

    /**
     * Returns to the first side: resets state and reloads the first-side recognizers before
     * resuming.
     */
    void a(long delay) {
        o = com.microblink.b.c.c.FIRST_SIDE;
        p.e();
        m();
        d_3.a(q.a(o));
        b(delay);
    }

    /**
     * Unwraps SuccessFrameGrabberRecognizer to its inner recognizer; the output keeps the input
     * length and a wrapper with no inner recognizer leaves a null slot.
     */
    private Recognizer<?>[] a(com.microblink.entities.recognizers.b recognizerBundle) {
        Recognizer<? extends Recognizer.Result>[] recognizers = recognizerBundle.h();
        Recognizer<?>[] blinkIdRecognizers = new Recognizer<?>[recognizers.length];
        for (int i = 0; i < recognizers.length; ++i) {
            if (recognizers[i] instanceof SuccessFrameGrabberRecognizer) {
                Recognizer<?> rec = ((SuccessFrameGrabberRecognizer) recognizers[i]).n();
                if (rec != null) {
                    blinkIdRecognizers[i] = rec;
                }
            } else {
                blinkIdRecognizers[i] = recognizers[i];
            }
        }
        return blinkIdRecognizers;
    }

    /**
     * The host learns whether any recognizer reports detections so it can show detection UI.
     */
    private void a(Recognizer<?>[] recognizers) {
        boolean isDetectionEnabled = false;
        for (Recognizer<?> recognizer : recognizers) {
            if (recognizer instanceof com.microblink.entities.recognizers.e.b) {
                ((com.microblink.entities.recognizers.e.b) recognizer).a(v);
                isDetectionEnabled = true;
            }
            if (recognizer instanceof BlinkIdRecognizer) {
                ((BlinkIdRecognizer) recognizer).a((com.microblink.entities.recognizers.blinkid.generic.a) v);
            }
            if (recognizer instanceof BlinkIdCombinedRecognizer) {
                ((BlinkIdCombinedRecognizer) recognizer).a((com.microblink.entities.recognizers.blinkid.generic.a) v);
            }
        }
        l.c(isDetectionEnabled);
    }

    /**
     * Dialog cannot be cancelled; its button restarts on the first side and resumes scanning.
     */
    private void a(com.microblink.ui.overlay.scanflow.DialogInfo dialogInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(b());
        AlertDialog dialog = builder.setTitle(dialogInfo.a).setMessage(dialogInfo.b)
                .setPositiveButton(dialogInfo.c, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        a(0L);
                        j();
                    }
                })
                .setCancelable(false).create();
        dialog.show();
    }

    @Override
    protected void a(Configuration newConfig) {
        int orientation = d_3.getHostScreenOrientation();
        r.a(orientation);
        s.a(orientation);
    }

    /**
     * Only q and p are restored from the saved state; the Bundle itself is not read.
     */
    @Override
    protected void a(Bundle state) {
        q.f();
        p.d();
    }

}
