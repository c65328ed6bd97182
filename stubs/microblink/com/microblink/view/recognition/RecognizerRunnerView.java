/* Stand-in for the closed scanning SDK (not served by any registry): the camera view that runs the recognizers on each frame and hosts the scan overlays. Frames come in through recognizeFrame, as the device camera would hand them. */
package com.microblink.view.recognition;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.microblink.entities.recognizers.Frame;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.metadata.detection.points.DisplayablePointsDetection;

public class RecognizerRunnerView extends FrameLayout {

    private com.microblink.entities.recognizers.b a;
    private com.microblink.f.b b;
    private com.microblink.i.i c;
    private e d;
    private c e;
    private boolean f = true;
    private boolean g;
    private boolean h;
    private Frame i;

    public RecognizerRunnerView(Context context) {
        super(context);
    }

    public void addOverlayView(View view, boolean rotatable) {
        addView(view);
    }

    public void a(View view, boolean rotatable) {
        addOverlayView(view, rotatable);
    }

    public com.microblink.entities.recognizers.b getRecognizerBundle() {
        return a;
    }

    public void setRecognizerBundle(com.microblink.entities.recognizers.b bundle) {
        this.a = bundle;
    }

    /** Runs another bundle from the next frame on. */
    public void a(com.microblink.entities.recognizers.b bundle) {
        this.a = bundle;
    }

    public void setHighResFrameCaptureEnabled(boolean enabled) {
        this.g = enabled;
    }

    public void setMetadataCallbacks(com.microblink.f.b callbacks) {
        this.b = callbacks;
    }

    public void setOrientationAllowedListener(com.microblink.i.i listener) {
        this.c = listener;
    }

    public void setScanResultListener(e listener) {
        this.d = listener;
    }

    public int getHostScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    /** Resumes recognition. */
    public void a(boolean resetState) {
        f = false;
    }

    /** Pauses recognition. */
    public void r() {
        f = true;
    }

    /** The current frame at full resolution, once capture is on. */
    public void a(final c callback) {
        if (i == null || !g) {
            e = callback;
            return;
        }
        final Frame frame = i;
        post(new Runnable() {
            @Override
            public void run() {
                callback.a(new com.microblink.image.c.a(frame.bitmap, frame.orientation));
            }
        });
    }

    public boolean isTorchOn() {
        return h;
    }

    public void setTorchState(boolean on) {
        this.h = on;
    }

    /**
     * One camera frame: while scanning runs, every recognizer of the bundle reads it, the metadata
     * callbacks get the document's corners (in view coordinates) and glare, and the result listener
     * the recognition result; a combined recognizer finishing its first side is reported instead.
     * False when the frame was not read (paused, no bundle, orientation not allowed).
     */
    public boolean recognizeFrame(Bitmap bitmap) {
        Orientation orientation = getHostScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.ORIENTATION_LANDSCAPE_RIGHT : Orientation.ORIENTATION_PORTRAIT;
        if (f || a == null || (c != null && !c.a(orientation))) {
            return false;
        }
        Frame frame = new Frame(bitmap, orientation);
        i = frame;
        if (e != null && g) {
            c pending = e;
            e = null;
            a(pending);
        }
        boolean changed = false, firstSide = false;
        for (Recognizer<?> r : a.h()) {
            boolean awaiting = r.awaitsSecondSide();
            changed |= r.process(frame);
            firstSide |= !awaiting && r.awaitsSecondSide();
        }
        if (b != null) {
            DisplayablePointsDetection points = null;
            if (frame.document != null) {
                Rect d = frame.document;
                float sx = getWidth() > 0 ? getWidth() / (float) bitmap.getWidth() : 1f;
                float sy = getHeight() > 0 ? getHeight() / (float) bitmap.getHeight() : 1f;
                points = new DisplayablePointsDetection(new PointF[]{new PointF(d.left * sx, d.top * sy), new PointF(d.right * sx, d.top * sy),
                        new PointF(d.right * sx, d.bottom * sy), new PointF(d.left * sx, d.bottom * sy)});
            }
            b.a(points, frame.glare, new com.microblink.image.Image(bitmap, orientation));
        }
        if (firstSide) {
            if (b != null) b.a();
            return true;
        }
        int valid = 0;
        for (Recognizer<?> r : a.h()) {
            if (r.getResult().isValid()) valid++;
        }
        com.microblink.recognition.d result = com.microblink.recognition.d.UNSUCCESSFUL;
        if (changed && valid == a.h().length) {
            result = com.microblink.recognition.d.SUCCESSFUL;
        } else if (changed && valid > 0) {
            result = com.microblink.recognition.d.PARTIAL;
        }
        if (d != null) d.b(result);
        return true;
    }
}
