/*
 * Implements ScanHost for the simple-box overlay, which has a fixed layout and no per-side flow.
 * createOverlayView loads the styled drawables, fills in a default config when none was given,
 * inflates the overlay, wires the back button to onBackPressed, attaches the root and applies the
 * default viewfinder preset to the RecognizerRunnerView. createDetectionController then hands the
 * cached torch button and drawables to a TorchController, so it needs createOverlayView to have
 * run first. The dialog getters read from config, and every other callback does nothing.
 */
package com.microblink.overlay.simplebox;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.microblink.R;
import com.microblink.ui.overlay.scanflow.DialogInfo;
import com.microblink.scanflow.ScanHost;
import com.microblink.ui.overlay.torch.TorchController;
import com.microblink.scanflow.HostErrorReason;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.microblink.view.viewfinder.setup.ViewfinderPreset;
import com.microblink.view.viewfinder.setup.ViewfinderSetup;

public class SimpleBoxController implements ScanHost {

    /**
     * May be null until createOverlayView replaces it with a default; the three dialog getters
     * dereference it.
     */
    private SimpleBoxConfig config;
    /**
     * Set in createOverlayView; createDetectionController reads it together with overlay.
     */
    private ImageView torchButton;
    private int style;
    private SimpleBoxOverlay overlay;

    public SimpleBoxController(SimpleBoxConfig config, int style) {
        this.style = style;
        this.config = config;
    }

    @Override
    public ViewGroup createOverlayView(Activity activity, RecognizerRunnerView view) {
        overlay = new SimpleBoxOverlay(activity, style);
        if (config == null) {
            config = SimpleBoxConfig.createDefault(activity);
        }

        final LayoutInflater inflater = activity.getLayoutInflater();
        // attachToRoot is false because the root is added below through addOverlayView.
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.mb_default_camera_overlay, view, false);
        torchButton = rootView.findViewById(R.id.defaultTorchButton);

        final ImageView backButton = rootView.findViewById(R.id.defaultBackButton);
        backButton.setImageDrawable(overlay.exitScanDrawable);
        backButton.setOnClickListener(new SimpleBoxBackClickListener(this, activity));

        // Passes true, whereas ScanBoxController passes false.
        view.addOverlayView(rootView, true);
        // The viewfinder comes from a preset applied to the runner view, unlike ScanBoxController,
        // which builds its own CardViewfinder.
        ViewfinderSetup.apply(view, ViewfinderPreset.DEFAULT_FROM_DOCUMENT_SCAN_ACTIVITY);
        return rootView;
    }

    /**
     * This callback and most of the ones below are empty; getSideTimeout always returns 0.
     */
    @Override
    public void setDetectionEnabled(boolean enabled) {

    }

    @Override
    public void restartScan() {

    }

    @Override
    public void setDetectionStatus(ScanHost.DetectionStatus status) {

    }

    @Override
    public void onError(HostErrorReason errorReason) {

    }

    @Override
    public void setSoundEnabled(boolean soundEnabled) {

    }

    @Override
    public void setAnimationActive(boolean animationActive) {

    }

    @Override
    public void setHelpVisible(boolean visible) {

    }

    @Override
    public long getSideTimeout() {
        return 0;
    }

    @Override
    public void prepareNextSide() {

    }

    @Override
    public DialogInfo getDialogInfo() {
        return new DialogInfo(config.infoDialogTitle, config.infoDialogMessage, config.dialogButtonText);
    }

    @Override
    public DialogInfo getStageDialog() {
        return new DialogInfo(config.stageDialogTitle, config.stageDialogMessage, config.dialogButtonText);
    }

    @Override
    public DialogInfo getFinishDialog() {
        return new DialogInfo(config.finishDialogTitle, config.finishDialogMessage, config.dialogButtonText);
    }

    @Override
    public void finishScan() {

    }

    @Override
    public void stopScan() {

    }

    @Override
    public void pauseScan() {

    }

    @Override
    public TorchController createDetectionController(RecognizerRunnerView recognizerRunnerView) {
        final TorchController ctl = new TorchController();
        // The off drawable goes before the on drawable, matching the order ScanBoxController uses.
        ctl.setup(torchButton, recognizerRunnerView, overlay.torchOffDrawable, overlay.torchOnDrawable);
        return ctl;
    }

    @Override
    public void resetProgress() {

    }
 }
