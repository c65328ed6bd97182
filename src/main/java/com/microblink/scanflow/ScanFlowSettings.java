package com.microblink.scanflow;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.hardware.camera.CameraSettings;
import com.microblink.image.FrameBufferSettings;
import com.microblink.image.ImageCallback;
import com.microblink.ui.overlay.detection.ProgressStyle;

import java.util.concurrent.TimeUnit;

/**
 * Scanning flow settings
 */

public class ScanFlowSettings {

    private CameraSettings a;

    private RecognizerBundle b;

    private ImageCallback c;

    private FrameBufferSettings d;

    private boolean highResCapture;

    private int maxAttempts;

    private int f;

    private boolean h;

    private ProgressStyle i;

    private boolean j;

    private boolean k;

    private boolean l;

    private long m;

    /**
     * Default second-side timeout: 17 seconds, or 17000 ms.
     */
    public static final long DEFAULT_SECOND_SIDE_TIMEOUT = TimeUnit.SECONDS.toMillis(17);

    /**
     * Builder for the settings; only the recognizer bundle is required.
     */
    public static class Builder {

        CameraSettings a;

        RecognizerBundle b;

        ImageCallback c;

        FrameBufferSettings d;

        boolean highResCapture;

        int f;

        int maxAttempts;

        boolean h;

        ProgressStyle i;

        boolean j;

        boolean k;

        boolean l;

        long m;

        /**
         * Defaults: high-res capture off, result and failure dialogs and MRTD overlay on, animated-dots progress, 17
         * s timeout. Numeric fields and image settings start at 0 or null.
         */
        public Builder(RecognizerBundle recognizerBundle) {

            this.b = recognizerBundle;
            // defaults
            this.a = new CameraSettings.Builder().build();
            this.highResCapture = false;
            this.h = true;
            this.i = ProgressStyle.ANIMATED_DOTS;
            this.j = true;
            this.l = true;
            this.m = DEFAULT_SECOND_SIDE_TIMEOUT;
        }

        /**
         * Argument order must match the private constructor, which takes the maxAttempts value first.
         */
        public ScanFlowSettings build() {
            return new ScanFlowSettings(
                    maxAttempts,
                    a,
                    b,
                    c,
                    d,
                    highResCapture,
                    f,
                    h,
                    i,
                    j,
                    k,
                    l,
                    m);
        }

        public Builder setResultDialogsEnabled(boolean resultDialogsEnabled) {
            this.h = resultDialogsEnabled;
            return this;
        }

        public Builder setOrientationRestricted(boolean orientationRestricted) {
            this.k = orientationRestricted;
            return this;
        }

        public Builder setMrtdOverlayEnabled(boolean mrtdOverlayEnabled) {
            this.j = mrtdOverlayEnabled;
            return this;
        }

        public Builder setFailureDialogEnabled(boolean failureDialogEnabled) {
            this.l = failureDialogEnabled;
            return this;
        }

        /**
         * Turns on high-res frame capture; results then wait for the high-res frame.
         */
        public Builder setHighResCaptureEnabled(boolean highResCaptureEnabled) {
            this.highResCapture = highResCaptureEnabled;
            return this;
        }

        /**
         * Returned by the flow's getMaxAttempts().
         */
        public Builder setMaxAttempts(int maxAttempts) {
            this.maxAttempts = maxAttempts;
            return this;
        }

        /**
         * Second-side timeout in ms; 0 turns it off.
         */
        public Builder setSecondSideTimeout(long timeout) {
            this.m = timeout;
            return this;
        }

        public Builder setCameraId(int cameraId) {
            this.f = cameraId;
            return this;
        }

        public Builder setViewConfig(CameraSettings viewConfig) {
            this.a = viewConfig;
            return this;
        }

        public Builder setFrameBuffer(FrameBufferSettings frameBuffer) {
            this.d = frameBuffer;
            return this;
        }

        public Builder setImageSource(ImageCallback imageSource) {
            this.c = imageSource;
            return this;
        }

        public Builder setProgressStyle(ProgressStyle progressStyle) {
            this.i = progressStyle;
            return this;
        }
    }

    int getMaxAttempts() {
        return maxAttempts;
    }

    int getCameraId() {
        return f;
    }

    /**
     * When true, scanning is allowed only in portrait orientations, except in multi-window mode.
     */
    boolean isOrientationRestricted() {
        return k;
    }

    ImageCallback getImageSource() {
        return c;
    }

    CameraSettings getViewConfig() {
        return a;
    }

    /**
     * Gates the dialog shown after 3 failed detections in a row.
     */
    boolean isFailureDialogEnabled() {
        return l;
    }

    /**
     * Together with the bundle manager's isTestMode(), makes results show host dialogs instead of being delivered right away.
     */
    boolean areResultDialogsEnabled() {
        return h;
    }

    ProgressStyle getProgressStyle() {
        return i;
    }

    FrameBufferSettings getFrameBuffer() {
        return d;
    }

    RecognizerBundle getRecognizerBundle() {
        return b;
    }

    long getSecondSideTimeout() {
        return m;
    }

    boolean isHighResCaptureEnabled() {
        return highResCapture;
    }

    /**
     * Whether the MRTD points overlay is created.
     */
    boolean isMrtdOverlayEnabled() {
        return j;
    }

    private ScanFlowSettings(int maxAttempts,
              CameraSettings viewConfig,
              RecognizerBundle recognizerBundle,
              ImageCallback imageSource,
              FrameBufferSettings frameBuffer,
              boolean highResCaptureEnabled,
              int cameraId,
              boolean resultDialogsEnabled,
              ProgressStyle progressStyle,
              boolean mrtdOverlayEnabled,
              boolean orientationRestricted,
              boolean failureDialogEnabled,
              long timeout) {
        this.a = viewConfig;
        this.b = recognizerBundle;
        this.c = imageSource;
        this.d = frameBuffer;
        this.highResCapture = highResCaptureEnabled;
        this.f = cameraId;
        this.maxAttempts = maxAttempts;
        this.h = resultDialogsEnabled;
        this.i = progressStyle;
        this.j = mrtdOverlayEnabled;
        this.k = orientationRestricted;
        this.l = failureDialogEnabled;
        this.m = timeout;
    }
}
