/*
 * Holds the options a ScanFlow reads: recognizer bundle, camera and frame-buffer settings, image
 * callback, dialogs, overlays, orientation and the second-side timeout. Values are collected by
 * the nested Builder, whose build() passes them to the private constructor. The built object has
 * only package-private getters and no setters, so nothing can change it afterwards.
 */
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

    private CameraSettings viewConfig;

    private RecognizerBundle recognizerBundle;

    private ImageCallback imageSource;

    private FrameBufferSettings frameBuffer;

    /**
     * When true, both the switch to the second side and result delivery wait for a high-res frame.
     */
    private boolean highResCapture;

    /**
     * The builder never sets this unless asked, so it stays 0 by default.
     */
    private int maxAttempts;

    private int cameraId;

    /**
     * Affects results only while the bundle manager is in test mode; otherwise results are
     * delivered normally.
     */
    private boolean resultDialogsEnabled;

    private ProgressStyle progressStyle;

    private boolean mrtdOverlayEnabled;

    /**
     * Limits scanning to the two portrait orientations, but only outside multi-window mode. False
     * by default.
     */
    private boolean orientationRestricted;

    private boolean failureDialogEnabled;

    /**
     * In milliseconds. 0 means no timeout is posted when the second side starts.
     */
    private long secondSideTimeout;

    /**
     * 17 seconds, i.e. 17000 ms.
     */
    public static final long DEFAULT_SECOND_SIDE_TIMEOUT = TimeUnit.SECONDS.toMillis(17);

    /**
     * Builder for the settings; only the recognizer bundle is required.
     */
    public static class Builder {

        /**
         * The fields mirror the settings one to one. build() copies their current values, so
         * setter calls after a build do not affect an already built instance.
         */
        CameraSettings viewConfig;

        RecognizerBundle recognizerBundle;

        ImageCallback imageSource;

        FrameBufferSettings frameBuffer;

        boolean highResCapture;

        int cameraId;

        int maxAttempts;

        boolean resultDialogsEnabled;

        ProgressStyle progressStyle;

        boolean mrtdOverlayEnabled;

        boolean orientationRestricted;

        boolean failureDialogEnabled;

        long secondSideTimeout;

        /**
         * Defaults: high-res capture off, result and failure dialogs and MRTD overlay on, animated-dots progress, 17
         * s timeout. Numeric fields and image settings start at 0 or null.
         */
        public Builder(RecognizerBundle recognizerBundle) {

            this.recognizerBundle = recognizerBundle;
            // defaults
            this.viewConfig = new CameraSettings.Builder().build();
            this.highResCapture = false;
            this.resultDialogsEnabled = true;
            this.progressStyle = ProgressStyle.ANIMATED_DOTS;
            this.mrtdOverlayEnabled = true;
            this.failureDialogEnabled = true;
            this.secondSideTimeout = DEFAULT_SECOND_SIDE_TIMEOUT;
        }

        /**
         * Argument order must match the private constructor, which takes the maxAttempts value first.
         */
        public ScanFlowSettings build() {
            // Each call makes a new instance, so one builder can produce several settings objects.
            return new ScanFlowSettings(
                    maxAttempts,
                    viewConfig,
                    recognizerBundle,
                    imageSource,
                    frameBuffer,
                    highResCapture,
                    cameraId,
                    resultDialogsEnabled,
                    progressStyle,
                    mrtdOverlayEnabled,
                    orientationRestricted,
                    failureDialogEnabled,
                    secondSideTimeout);
        }

        public Builder setResultDialogsEnabled(boolean resultDialogsEnabled) {
            this.resultDialogsEnabled = resultDialogsEnabled;
            return this;
        }

        public Builder setOrientationRestricted(boolean orientationRestricted) {
            this.orientationRestricted = orientationRestricted;
            return this;
        }

        public Builder setMrtdOverlayEnabled(boolean mrtdOverlayEnabled) {
            this.mrtdOverlayEnabled = mrtdOverlayEnabled;
            return this;
        }

        public Builder setFailureDialogEnabled(boolean failureDialogEnabled) {
            this.failureDialogEnabled = failureDialogEnabled;
            return this;
        }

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
         * In milliseconds. Passing 0 turns the second-side timeout off.
         */
        public Builder setSecondSideTimeout(long timeout) {
            this.secondSideTimeout = timeout;
            return this;
        }

        /**
         * Defaults to 0 when not set, and the flow returns it from getCameraId().
         */
        public Builder setCameraId(int cameraId) {
            this.cameraId = cameraId;
            return this;
        }

        public Builder setViewConfig(CameraSettings viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        /**
         * Left null unless set, and handed to the bundle manager together with the recognizer
         * bundle.
         */
        public Builder setFrameBuffer(FrameBufferSettings frameBuffer) {
            this.frameBuffer = frameBuffer;
            return this;
        }

        /**
         * Left null unless set, and installed as the image callback in the flow's metadata
         * callbacks.
         */
        public Builder setImageSource(ImageCallback imageSource) {
            this.imageSource = imageSource;
            return this;
        }

        public Builder setProgressStyle(ProgressStyle progressStyle) {
            this.progressStyle = progressStyle;
            return this;
        }
    }

    int getMaxAttempts() {
        return maxAttempts;
    }

    int getCameraId() {
        return cameraId;
    }

    boolean isOrientationRestricted() {
        return orientationRestricted;
    }

    ImageCallback getImageSource() {
        return imageSource;
    }

    CameraSettings getViewConfig() {
        return viewConfig;
    }

    boolean isFailureDialogEnabled() {
        return failureDialogEnabled;
    }

    /**
     * Together with the bundle manager's isTestMode(), makes results show host dialogs instead of being delivered right away.
     */
    boolean areResultDialogsEnabled() {
        return resultDialogsEnabled;
    }

    ProgressStyle getProgressStyle() {
        return progressStyle;
    }

    FrameBufferSettings getFrameBuffer() {
        return frameBuffer;
    }

    RecognizerBundle getRecognizerBundle() {
        return recognizerBundle;
    }

    long getSecondSideTimeout() {
        return secondSideTimeout;
    }

    boolean isHighResCaptureEnabled() {
        return highResCapture;
    }

    boolean isMrtdOverlayEnabled() {
        return mrtdOverlayEnabled;
    }

    /**
     * The parameters come in a different order from the fields, and timeout is stored as
     * secondSideTimeout.
     */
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
        this.viewConfig = viewConfig;
        this.recognizerBundle = recognizerBundle;
        this.imageSource = imageSource;
        this.frameBuffer = frameBuffer;
        this.highResCapture = highResCaptureEnabled;
        this.cameraId = cameraId;
        this.maxAttempts = maxAttempts;
        this.resultDialogsEnabled = resultDialogsEnabled;
        this.progressStyle = progressStyle;
        this.mrtdOverlayEnabled = mrtdOverlayEnabled;
        this.orientationRestricted = orientationRestricted;
        this.failureDialogEnabled = failureDialogEnabled;
        this.secondSideTimeout = timeout;
    }
}
