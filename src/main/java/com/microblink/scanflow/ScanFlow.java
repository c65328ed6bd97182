/*
 * Drives a two-sided document scan. The constructor prepares the recognizer bundles and overlays
 * and attaches detection callbacks to the recognizers. onCreate then wires the runner view:
 * metadata callbacks, overlay views, the orientation filter and the torch. Finishing the first
 * side switches side and recognizers. A result pauses scanning and either shows a host dialog or
 * posts a ResultDelivery after the host's side timeout, which then returns to the first side. The
 * side, the failure count, the stored images and the timeout runnable posted on the handler are
 * shared by these paths, and any result or dialog cancels the pending timeout.
 */
package com.microblink.scanflow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.microblink.entities.recognizers.HighResImageStore;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer;
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer;
import com.microblink.entities.recognizers.blinkid.generic.NoDocumentCallback;
import com.microblink.entities.recognizers.blinkid.generic.ProcessingStatus;
import com.microblink.entities.recognizers.blinkid.usdl.UsdlCombinedRecognizer;
import com.microblink.entities.recognizers.detection.DocumentDetectionCallback;
import com.microblink.entities.recognizers.detection.DocumentDetectionReporter;
import com.microblink.entities.recognizers.successframe.SuccessFrameGrabberRecognizer;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.image.HighResImage;
import com.microblink.metadata.MetadataCallbacks;
import com.microblink.metadata.detection.points.PointsType;
import com.microblink.metadata.recognition.FirstSideDoneCallback;
import com.microblink.recognition.RecognitionResultType;
import com.microblink.ui.overlay.detection.DetectionOverlay;
import com.microblink.ui.overlay.detection.DetectionOverlayFactory;
import com.microblink.ui.overlay.detection.PointsDetectionOverlay;
import com.microblink.ui.overlay.scanflow.DialogInfo;
import com.microblink.ui.overlay.settings.SettingsOverlay;
import com.microblink.ui.overlay.torch.TorchListener;
import com.microblink.view.OrientationAllowedListener;
import com.microblink.view.recognition.HighResFrameCallback;
import com.microblink.view.recognition.ScanResultListener;

import java.util.Iterator;

/**
 * Scanning flow model
 */
public class ScanFlow extends BaseScanFlow {

    /**
     * Set once in the constructor and read for every optional behaviour: dialogs, high-res
     * capture, overlays, orientation and the timeout.
     */
    private final ScanFlowSettings settings;

    /**
     * Counts consecutive failed document detections. A success resets it, and so does showing the
     * failure dialog.
     */
    private int failures = 0;

    /**
     * Package-visible, so GlareForwarder and the static helpers below can send commands to the
     * host directly.
     */
    final ScanHost host;

    /**
     * Package-visible for PointsClearer and PointsForwarder, which clear it and feed points to it.
     */
    final DetectionOverlay detectionOverlay;

    /**
     * Either a points overlay of MRTD type or DetectionOverlay.NONE, chosen once in the
     * constructor.
     */
    final DetectionOverlay mrtdOverlay;

    /**
     * Selects which side's bundle is active. Only the first-side-done callback sets it to
     * SECOND_SIDE, and only restartFirstSide sets it back.
     */
    private ScanSide side = ScanSide.FIRST_SIDE;

    /**
     * Holds the high-res frames captured on both sides. onResume clears it and restartFirstSide
     * resets it.
     */
    private final HighResImageStore images = new HighResImageStore();

    private final BundleManager bundles = new BundleManager();

    private final MandatoryFieldCounter mandatoryFieldCounter;

    /**
     * Returns the flow's own store rather than a new one, so callers see frames as they are added.
     */
    public HighResImageStore getImages() {
        return images;
    }

    /**
     * Counts consecutive MandatoryFieldMissing statuses. Any other status sets the count back to
     * zero.
     */
    private static class MandatoryFieldCounter {

        ScanHost host;

        private int count = 0;

        MandatoryFieldCounter(ScanHost host) {
            this.host = host;
        }

        /**
         * Example: Missing, Missing, Ok, Missing gives counts 1, 2, 0, 1 and no error. Three
         * Missing in a row report MANDATORY_FIELD_MISSING on the third and reset to 0, so a sixth
         * consecutive Missing reports again.
         */
        void onError(ProcessingStatus errorType) {
            if (errorType == ProcessingStatus.MandatoryFieldMissing) {
                count++;
                if (count >= 3) {
                    host.onError(HostErrorReason.MANDATORY_FIELD_MISSING);
                    count = 0;
                }
            } else {
                count = 0;
            }
        }

    }

    private final FirstSideDoneCallback firstSideDone = new FirstSideDoneCallback() {

        // Order matters: the side is set before the bundle is fetched so bundles.getBundle(side) returns the
        // second-side recognizers, and detection points are cleared before scanning resumes.
        private void toSecondSide() {
            successBeep.play();
            side = ScanSide.SECOND_SIDE;
            runnerView.reconfigureRecognizers(bundles.getBundle(side));
            clearPoints();
            // side is already SECOND_SIDE here, so startSide takes its second-side branch, and
            // there the delay argument is not used.
            startSide(0L);
            runnerView.resumeScanning(false);
        }

        @Override
        public void onFirstSideDone() {
            // Scanning stays paused until toSecondSide runs, which may happen only after the
            // high-res frame arrives.
            runnerView.pauseScanning();
            // With high-res capture enabled, the side switch waits until the high-res frame has
            // been stored in images.
            if (settings.isHighResCaptureEnabled()) {
                runnerView.captureHighResFrame(new HighResFrameCallback() {
                    @Override
                    public void onHighResFrame(HighResImage image) {
                        images.add(image);
                        toSecondSide();
                    }
                });
            } else {
                toSecondSide();
            }
        }
    };

    /**
     * Posted only when the second side starts and a non-zero second-side timeout is set. When it
     * fires, scanning pauses and the stage dialog is shown.
     */
    private final Runnable timeout = new Runnable() {

        @Override
        public void run() {
            pause();
            showTimeoutDialog(ScanFlow.this);
        }
    };

    /**
     * Removing the runnable when none is posted has no effect, so callers can cancel
     * unconditionally.
     */
    private void cancelTimeout() {
        handler.removeCallbacks(timeout);
    }

    /**
     * Package-visible for PointsClearer. It clears both overlays because points may have been
     * drawn on either one.
     */
    final void clearPoints() {
        detectionOverlay.clear();
        mrtdOverlay.clear();
    }

    /**
     * Parcelable detection callback; the wrapped listener is not parcelled, so a restored instance has a
     * null callback and ignores every event.
     */
    static class ParcelableDetectionCallback implements DocumentDetectionCallback, NoDocumentCallback {


        /**
         * Null for instances made by CREATOR; both callbacks check for it before forwarding.
         */
        private final DetectionListener listener;

        ParcelableDetectionCallback(DetectionListener callback) {
            this.listener = callback;
        }

        @Override
        public void onDocumentDetection(boolean success) {
            if (listener != null) {
                listener.onDocumentDetection(success);
            }
        }

        @Override
        public void onNoDocument() {
            if (listener != null) {
                listener.onNoDocument();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing; this matches createFromParcel, which reads nothing back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public static final Parcelable.Creator<ParcelableDetectionCallback> CREATOR = new Parcelable.Creator<ParcelableDetectionCallback>() {
            public ParcelableDetectionCallback createFromParcel(Parcel in) {
                return new ParcelableDetectionCallback(null);
            }

            public ParcelableDetectionCallback[] newArray(int size) {
                return new ParcelableDetectionCallback[size];
            }
        };

    }

    interface DetectionListener {
        void onDocumentDetection(boolean success);

        void onNoDocument();
    }

    /**
     * After 3 failed detections in a row, and only with the failure dialog enabled, scanning stops and
     * the host's dialog from getDialogInfo() is shown; a success resets the count.
     */
    private final ParcelableDetectionCallback detectionCallback = new ParcelableDetectionCallback(new DetectionListener() {
        // Example with the failure dialog enabled: false, false, false raises failures to 3 and
        // shows the dialog, then resets to 0. With the dialog disabled the count keeps growing,
        // e.g. to 5, and nothing happens. Each success also calls host.restartScan.
        @Override
        public void onDocumentDetection(boolean success) {
            if (success) {
                host.restartScan();
                failures = 0;
            } else {
                failures++;
            }
            // Cancelling the timeout after the dialog is shown keeps the timeout from opening its
            // stage dialog on top of this one.
            if (failures >= 3 && settings.isFailureDialogEnabled()) {
                pause();
                host.stopScan();
                showDialog(host.getDialogInfo());
                cancelTimeout();
                failures = 0;
            }
        }

        @Override
        public void onNoDocument() {
            // Only pauses on the host side. The failure count is neither changed nor reset here.
            host.pauseScan();
        }
    });

    /**
     * Static so the timeout runnable can reuse it. The dialog's only button restarts the first
     * side.
     */
    static void showTimeoutDialog(ScanFlow flow) {
        flow.host.stopScan();
        flow.showDialog(flow.host.getStageDialog());
    }

    /**
     * The post delay comes from the host, not from the settings, and any pending second-side
     * timeout is cancelled before the delivery is posted.
     */
    static void deliverResult(ScanFlow flow, RecognitionResultType result) {
        long postDelay = flow.host.getSideTimeout();
        flow.cancelTimeout();
        flow.handler.postDelayed(new ResultDelivery(flow, result), postDelay);
    }

    public ScanFlow(final ScanFlowSettings settings, ScanResultListener resultListener, ScanHost host) {
        super(resultListener);
        this.host = host;
        this.settings = settings;

        // Bundle and frame buffer settings are handed to bundles before the recognizer views are built.
        bundles.setBundle(settings.getRecognizerBundle(), settings.getFrameBuffer());

        // The progress style from the settings decides which overlay the factory returns.
        detectionOverlay = DetectionOverlayFactory.create(settings.getProgressStyle());
        mandatoryFieldCounter = new MandatoryFieldCounter(host);
        // The MRTD points overlay is optional; otherwise the shared no-op DetectionOverlay.NONE is used.
        if (settings.isMrtdOverlayEnabled()) {
            mrtdOverlay = new PointsDetectionOverlay(PointsType.MRTD_DETECTION);
        } else {
            mrtdOverlay = DetectionOverlay.NONE;
        }

        // Unwrapped so that recognizers wrapped in a SuccessFrameGrabberRecognizer also get the
        // detection and no-document callbacks.
        registerCallbacks(unwrap(settings.getRecognizerBundle()));
    }

    /**
     * Feeds each recognizer's error type to the mandatory-field counter; recognizers other than
     * the two BlinkId kinds, and null slots from unwrap, are skipped.
     */
    @Override
    public void onRecognitionPass(RecognitionResultType result) {
        // Reads the runner view's current bundle, so only the active side's recognizers are
        // checked on each pass.
        Recognizer<?>[] recognizers = unwrap(runnerView.getRecognizerBundle());
        for (Recognizer<?> recognizer : recognizers) {
            ProcessingStatus errorType = null;
            if (recognizer instanceof BlinkIdCombinedRecognizer) {
                errorType = ((BlinkIdCombinedRecognizer) recognizer).getResult().getProcessingStatus();
            } else if (recognizer instanceof BlinkIdRecognizer) {
                errorType = ((BlinkIdRecognizer) recognizer).getResult().getProcessingStatus();
            }
            if (errorType != null) {
                mandatoryFieldCounter.onError(errorType);
            }
        }
    }

    @Override
    public void onRecognitionResult(RecognitionResultType result) {
        // An unsuccessful result is ignored entirely: no pause, no beep, and the timeout stays
        // armed.
        if (result == RecognitionResultType.UNSUCCESSFUL) {
            return;
        }

        pause();

        successBeep.play();

        // With result dialogs enabled and bundles.isTestMode() true, partial and stage results show the host's
        // stage dialog and a full success its finish dialog; other results fall through to no action here.
        if (settings.areResultDialogsEnabled() && bundles.isTestMode()) {
            if (result == RecognitionResultType.PARTIAL || result == RecognitionResultType.STAGE_SUCCESSFUL) {
                host.stopScan();
                showDialog(host.getStageDialog());
                cancelTimeout();
            } else if (result == RecognitionResultType.SUCCESSFUL) {
                host.stopScan();
                showDialog(host.getFinishDialog());
                // Each result dialog cancels the timeout, so it cannot stack its own dialog on top.
                cancelTimeout();
            }
        } else if (settings.isHighResCaptureEnabled()) {
            // The result state is read only after the frame is stored, then delivered the same way
            // as deliverResult.
            runnerView.captureHighResFrame(new HighResFrameCallback() {
                @Override
                public void onHighResFrame(HighResImage image) {
                    images.add(image);
                    ScanFlow.deliverResult(ScanFlow.this, bundles.getResultState());
                }
            });
        } else {
            // Same steps as deliverResult, inlined: read the state, cancel the timeout, then post
            // the delivery after the host's side timeout.
            RecognitionResultType recognized = bundles.getResultState();
            long delay = host.getSideTimeout();
            cancelTimeout();
            handler.postDelayed(new ResultDelivery(this, recognized), delay);
        }
    }

    @Override
    protected void onDestroy() {
        host.finishScan();
    }

    @Override
    protected int getMaxAttempts() {
        return settings.getMaxAttempts();
    }

    @Override
    protected void onPause() {
        // Only the timeout is cancelled; a posted ResultDelivery or resume runnable stays on the
        // handler.
        cancelTimeout();
    }

    @Override
    protected void onResume() {
        // Results, images and points are reset on every resume, so a resumed scan always starts
        // over.
        bundles.resetResults();
        images.clear();
        clearPoints();
        // Resuming on the second side returns to the first side, which also reconfigures the
        // recognizers back to the first-side bundle.
        if (side == ScanSide.SECOND_SIDE) {
            restartFirstSide(0L);
        } else {
            startSide(0L);
        }
    }

    @Override
    protected int getCameraId() {
        return settings.getCameraId();
    }

    @Override
    public void onCreate(ScanContext scanContext) {
        super.onCreate(scanContext);

        // Uses the current side, which is FIRST_SIDE unless the first-side-done callback has
        // already run.
        runnerView.setRecognizerBundle(bundles.getBundle(side));
        runnerView.setHighResFrameCaptureEnabled(settings.isHighResCaptureEnabled());

        settings.getViewConfig().applyTo(runnerView);

        MetadataCallbacks callbacks = new MetadataCallbacks();
        callbacks.setDetectionClearedCallback(new PointsClearer(this));
        callbacks.setPointsDetectionCallback(new PointsForwarder(this));
        callbacks.setFirstSideDoneCallback(firstSideDone);
        callbacks.setImageCallback(settings.getImageSource());
        callbacks.setDetectionCallback(new DetectionStatusForwarder(this));
        callbacks.setGlareCallback(new GlareForwarder(this));

        // The MRTD overlay view is added before the detection overlay view. An overlay that
        // returns a null view adds nothing.
        View view = mrtdOverlay.createView(runnerView, callbacks);
        if (view != null) {
            runnerView.addOverlayView(view, false);
        }
        view = detectionOverlay.createView(runnerView, callbacks);
        if (view != null) {
            runnerView.addOverlayView(view, false);
        }

        boolean isInMultiWindowMode = false;
        // isInMultiWindowMode exists only from API level N, so the version check must come first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && scanContext.getActivity().isInMultiWindowMode()) {
            isInMultiWindowMode = true;
        }

        runnerView.setMetadataCallbacks(callbacks);
        // Captured once when the flow is created, so a later change of multi-window mode does not
        // affect the filter.
        final boolean inMultiWindow = isInMultiWindowMode;
        // outside multi-window mode the settings may limit scanning to portrait orientations
        runnerView.setOrientationAllowedListener(new OrientationAllowedListener() {
            @Override
            public boolean isOrientationAllowed(Orientation orientation) {
                // Example: restricted, not in multi-window, landscape gives false. The same case
                // in multi-window, or with the restriction off, gives true.
                return inMultiWindow || !settings.isOrientationRestricted() || orientation == Orientation.ORIENTATION_PORTRAIT || orientation == Orientation.ORIENTATION_PORTRAIT_UPSIDE;
            }
        });

        ViewGroup controlsContainer = host.createOverlayView(scanContext.getActivity(), runnerView);

        // The settings overlay is attached only when the bundle manager's recognition mode is
        // something other than RECOGNITION.
        if (bundles.getRecognitionMode() != RecognizerBundle.RecognitionMode.RECOGNITION) {
            SettingsOverlay settingsOverlay = new SettingsOverlay();
            settingsOverlay.setup(scanContext.getActivity(), controlsContainer, callbacks);
        }

        torchController = host.createDetectionController(runnerView);
        torchController.setListener(new TorchListener() {

            @Override
            public void onTorchAvailable(boolean available) {
                // The help view is shown exactly when the host's controller reports a torch as
                // available.
                host.setHelpVisible(available);
            }

            @Override
            public void onTorchToggled(boolean running) {

            }
        });
    }

    @Override
    protected boolean isFirstSide() {
        return side == ScanSide.FIRST_SIDE;
    }

    // on the second side scanning resumes after a short pause and the optional timeout is armed
    private void startSide(long delay) {
        // Example with the default 17000 ms timeout: scanning resumes 1500 ms after the side
        // starts, and the timeout fires 17000 ms after the start unless it is cancelled first. A
        // timeout of 0 arms nothing.
        if (side != ScanSide.FIRST_SIDE) {
            pause();
            boolean usdl = false;
            // The host animation is turned on only if a second-side recognizer is a
            // UsdlCombinedRecognizer. The loop stops at the first one it finds.
            Iterator<Recognizer> iterator = bundles.getRecognizers(ScanSide.SECOND_SIDE).iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof UsdlCombinedRecognizer) {
                    usdl = true;
                    break;
                }
            }
            host.setAnimationActive(usdl);
            host.resetProgress();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resume();
                }
            }, 1500L);
            if (settings.getSecondSideTimeout() != 0L) {
                handler.postDelayed(timeout, settings.getSecondSideTimeout());
            }
        } else {
            // On the first side only prepareNextSide is posted after the delay; resume is not
            // called here.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    host.prepareNextSide();
                }
            }, delay);
        }
    }

    /**
     * side must be reset before getBundle so that the first-side recognizers are applied. Used by
     * the result delivery, dialog buttons and resume.
     */
    void restartFirstSide(long delay) {
        side = ScanSide.FIRST_SIDE;
        images.reset();
        clearPoints();
        runnerView.reconfigureRecognizers(bundles.getBundle(side));
        startSide(delay);
    }

    /**
     * Returns an array of the same length. Example: [grabber wrapping A, B, grabber with no slave]
     * gives [A, B, null], so callers must allow null slots.
     */
    private Recognizer<?>[] unwrap(RecognizerBundle recognizerBundle) {
        Recognizer<? extends Recognizer.Result>[] recognizers = recognizerBundle.getRecognizers();
        Recognizer<?>[] blinkIdRecognizers = new Recognizer<?>[recognizers.length];
        for (int i = 0; i < recognizers.length; ++i) {
            if (recognizers[i] instanceof SuccessFrameGrabberRecognizer) {
                Recognizer<?> rec = ((SuccessFrameGrabberRecognizer) recognizers[i]).getSlaveRecognizer();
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
     * Null slots fail every instanceof check and are skipped. Detection is reported as enabled if
     * at least one recognizer is a DocumentDetectionReporter.
     */
    private void registerCallbacks(Recognizer<?>[] recognizers) {
        boolean isDetectionEnabled = false;
        for (Recognizer<?> recognizer : recognizers) {
            if (recognizer instanceof DocumentDetectionReporter) {
                ((DocumentDetectionReporter) recognizer).setDocumentDetectionCallback(detectionCallback);
                isDetectionEnabled = true;
            }
            if (recognizer instanceof BlinkIdRecognizer) {
                ((BlinkIdRecognizer) recognizer).setNoDocumentCallback(detectionCallback);
            }
            if (recognizer instanceof BlinkIdCombinedRecognizer) {
                ((BlinkIdCombinedRecognizer) recognizer).setNoDocumentCallback(detectionCallback);
            }
        }
        host.setDetectionEnabled(isDetectionEnabled);
    }

    /**
     * The dialog cannot be cancelled, so its button is the only way out: it returns to the first
     * side and resumes scanning.
     */
    private void showDialog(DialogInfo dialogInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog dialog = builder.setTitle(dialogInfo.title).setMessage(dialogInfo.message)
                .setPositiveButton(dialogInfo.button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restartFirstSide(0L);
                        resume();
                    }
                })
                .setCancelable(false).create();
        dialog.show();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Both overlays get the runner view's screen orientation; the new configuration itself is
        // not read.
        int orientation = runnerView.getHostScreenOrientation();
        detectionOverlay.setOrientation(orientation);
        mrtdOverlay.setOrientation(orientation);
    }

    /**
     * Only bundles and images are restored from the saved state; the Bundle itself is not read.
     */
    @Override
    protected void onRestoreState(Bundle state) {
        bundles.restoreState();
        images.restoreState();
    }

}
