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
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.image.HighResImage;
import com.microblink.metadata.MetadataCallbacks;
import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.recognition.RecognitionResultType;
import com.microblink.view.OrientationAllowedListener;

public class RecognizerRunnerView extends FrameLayout {

    private RecognizerBundle bundle;
    private MetadataCallbacks callbacks;
    private OrientationAllowedListener orientationListener;
    private ScanResultListener resultListener;
    private HighResFrameCallback pendingCapture;
    private boolean paused = true;
    private boolean highResCapture;
    private boolean torchOn;
    private Frame lastFrame;

    public RecognizerRunnerView(Context context) {
        super(context);
    }

    public void addOverlayView(View view, boolean rotatable) {
        addView(view);
    }

    public RecognizerBundle getRecognizerBundle() {
        return bundle;
    }

    public void setRecognizerBundle(RecognizerBundle bundle) {
        this.bundle = bundle;
    }

    /** Runs another bundle from the next frame on. */
    public void reconfigureRecognizers(RecognizerBundle bundle) {
        this.bundle = bundle;
    }

    public void setHighResFrameCaptureEnabled(boolean enabled) {
        this.highResCapture = enabled;
    }

    public void setMetadataCallbacks(MetadataCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setOrientationAllowedListener(OrientationAllowedListener listener) {
        this.orientationListener = listener;
    }

    public void setScanResultListener(ScanResultListener listener) {
        this.resultListener = listener;
    }

    public int getHostScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    /** Resumes recognition. */
    public void resumeScanning(boolean resetState) {
        paused = false;
    }

    /** Pauses recognition. */
    public void pauseScanning() {
        paused = true;
    }

    /** The current frame at full resolution, once capture is on. */
    public void captureHighResFrame(final HighResFrameCallback callback) {
        if (lastFrame == null || !highResCapture) {
            pendingCapture = callback;
            return;
        }
        final Frame frame = lastFrame;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onHighResFrame(new HighResImage(frame.bitmap, frame.orientation));
            }
        });
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public void setTorchState(boolean on) {
        this.torchOn = on;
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
        if (paused || bundle == null || (orientationListener != null && !orientationListener.isOrientationAllowed(orientation))) {
            return false;
        }
        Frame frame = new Frame(bitmap, orientation);
        lastFrame = frame;
        if (pendingCapture != null && highResCapture) {
            HighResFrameCallback pending = pendingCapture;
            pendingCapture = null;
            captureHighResFrame(pending);
        }
        boolean changed = false, firstSide = false;
        for (Recognizer<?> r : bundle.getRecognizers()) {
            boolean awaiting = r.awaitsSecondSide();
            changed |= r.process(frame);
            firstSide |= !awaiting && r.awaitsSecondSide();
        }
        if (callbacks != null) {
            DisplayablePointsDetection points = null;
            if (frame.document != null) {
                Rect d = frame.document;
                float sx = getWidth() > 0 ? getWidth() / (float) bitmap.getWidth() : 1f;
                float sy = getHeight() > 0 ? getHeight() / (float) bitmap.getHeight() : 1f;
                points = new DisplayablePointsDetection(new PointF[]{new PointF(d.left * sx, d.top * sy), new PointF(d.right * sx, d.top * sy),
                        new PointF(d.right * sx, d.bottom * sy), new PointF(d.left * sx, d.bottom * sy)});
            }
            callbacks.reportFrame(points, frame.glare, new com.microblink.image.Image(bitmap, orientation));
        }
        if (firstSide) {
            if (callbacks != null) callbacks.reportFirstSideDone();
            return true;
        }
        int valid = 0;
        for (Recognizer<?> r : bundle.getRecognizers()) {
            if (r.getResult().isValid()) valid++;
        }
        RecognitionResultType result = RecognitionResultType.UNSUCCESSFUL;
        if (changed && valid == bundle.getRecognizers().length) {
            result = RecognitionResultType.SUCCESSFUL;
        } else if (changed && valid > 0) {
            result = RecognitionResultType.PARTIAL;
        }
        if (resultListener != null) resultListener.onScanResult(result);
        return true;
    }
}
