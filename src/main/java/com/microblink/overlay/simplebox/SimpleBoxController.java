package com.microblink.overlay.simplebox;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.microblink.R;
import com.microblink.ui.overlay.scanflow.DialogInfo;
import com.microblink.ui.overlay.torch.TorchController;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.microblink.view.viewfinder.setup.ViewfinderPreset;
import com.microblink.view.viewfinder.setup.ViewfinderSetup;

/**
 * Scan host with a single screen, a back button and a torch; most flow callbacks do nothing here.
 */
public class SimpleBoxController implements com.microblink.b.c.h.h {

    private SimpleBoxConfig config;
    private ImageView torchButton;
    private int style;
    private SimpleBoxOverlay overlay;

    public SimpleBoxController(SimpleBoxConfig config, int style) {
        this.style = style;
        this.config = config;
    }

    @Override
    public ViewGroup a(Activity activity, RecognizerRunnerView view) {
        // The overlay must be built before the back button and torch controller use its drawables.
        overlay = new SimpleBoxOverlay(activity, style);
        // A null config is replaced with the default, so the dialog getters below never see a null
        // config after this call.
        if (config == null) {
            config = SimpleBoxConfig.createDefault(activity);
        }

        final LayoutInflater inflater = activity.getLayoutInflater();
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.mb_default_camera_overlay, view, false);
        torchButton = rootView.findViewById(R.id.defaultTorchButton);

        final ImageView testMenuImage = rootView.findViewById(R.id.defaultBackButton);
        testMenuImage.setImageDrawable(overlay.exitScanDrawable);
        testMenuImage.setOnClickListener(new SimpleBoxBackClickListener(this, activity));

        // Must run before the viewfinder preset is applied to the view.
        view.addOverlayView(rootView, true);
        ViewfinderSetup.apply(view, ViewfinderPreset.DEFAULT_FROM_DOCUMENT_SCAN_ACTIVITY);
        return rootView;
    }

    @Override
    public void c(boolean enabled) {

    }

    @Override
    public void d() {

    }

    @Override
    public void a(com.microblink.view.recognition.a flowListener) {

    }

    @Override
    public void a(com.microblink.b.c.h.h.a errorReason) {

    }

    @Override
    public void a(boolean soundEnabled) {

    }

    @Override
    public void d(boolean animationActive) {

    }

    @Override
    public void b(boolean visible) {

    }

    /**
     * Zero is returned because this host has no per-side timeout.
     */
    @Override
    public long c() {
        return 0;
    }

    @Override
    public void b() {

    }

    @Override
    public DialogInfo a() {
        // Depends on createOverlayView having run when config was passed as null; before that,
        // config may still be null.
        return new DialogInfo(config.infoDialogTitle, config.infoDialogMessage, config.dialogButtonText);
    }

    @Override
    public DialogInfo h() {
        return new DialogInfo(config.stageDialogTitle, config.stageDialogMessage, config.dialogButtonText);
    }

    @Override
    public DialogInfo e() {
        return new DialogInfo(config.finishDialogTitle, config.finishDialogMessage, config.dialogButtonText);
    }

    @Override
    public void j() {

    }

    @Override
    public void f() {

    }

    @Override
    public void i() {

    }

    @Override
    public TorchController a(RecognizerRunnerView recognizerRunnerView) {
        final TorchController ctl = new TorchController();
        // Depends on createOverlayView having set torchButton and overlay; called earlier, both
        // are null.
        ctl.setup(torchButton, recognizerRunnerView, overlay.torchOffDrawable, overlay.torchOnDrawable);
        return ctl;
    }

    @Override
    public void g() {

    }
 }
