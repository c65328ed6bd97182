/*
 * Implements ScanHost for the scan-box overlay. createOverlayView inflates the layout, caches the
 * instructions text, glare message, torch button and a CardViewfinder, and attaches the root to
 * the RecognizerRunnerView. prepareNextSide and resetProgress post a SplashUpdater for the front
 * or back side, then an InstructionsFadeIn 1500 or 1000 ms later, all through a main-looper
 * Handler so the view changes run on the UI thread. setSoundEnabled(true) shows the glare message
 * and starts a 1.5 s timer that hides it, and stopScan drops every pending post and cancels that
 * timer. createOverlayView must run before the side, torch and dialog methods, because they read
 * the fields it sets.
 */
package com.microblink.overlay.scanbox;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.microblink.R;
import com.microblink.ui.overlay.scanflow.DialogInfo;
import com.microblink.scanflow.ScanHost;
import com.microblink.ui.overlay.torch.TorchController;
import com.microblink.scanflow.HostErrorReason;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.microblink.view.viewfinder.card.CardViewfinder;

public class ScanBoxController implements ScanHost {

    /**
     * Holds the styled drawables and is null until createOverlayView, so resetProgress,
     * prepareNextSide and createDetectionController need that call first.
     */
    private ScanBoxOverlay overlay;
    /**
     * Package-private so SplashUpdater and InstructionsFadeIn can hide it, change its text and
     * icon, and show it again.
     */
    TextView instructionsView;

    /**
     * Stays null when showBackButton is false, and is passed unchanged to TorchController.setup.
     */
    private ImageView torchButton;

    private ScanBoxConfig config;
    /**
     * Style resource handed to the ScanBoxOverlay constructor.
     */
    private int style;
    /**
     * Governs both the back button and the torch container: false hides both.
     */
    private final boolean showBackButton;
    /**
     * When non-null, it is attached to the instructions text, not to the back button.
     */
    private View.OnClickListener backClickListener;

    /**
     * Viewfinder variables
     */
    CardViewfinder viewfinder;

    /**
     * Bound to the main looper, so posted view updates run on the UI thread whatever thread calls
     * in; stopScan clears it with a null token.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView glareMessageView;
    /**
     * One countdown whose length and interval are both 1500 ms, so onFinish fires once, 1.5 s
     * after each start.
     */
    private CountDownTimer glareTimer = new CountDownTimer(1500, 1500) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The hide goes through the main handler, so stopScan's removeCallbacksAndMessages
            // also drops a hide that is still queued.
            if (glareMessageView != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        glareMessageView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    };

    /**
     * config may be null here; createOverlayView then builds a default from the activity.
     */
    public ScanBoxController(boolean showBackButton, ScanBoxConfig config, int style, View.OnClickListener backClickListener) {
        this.showBackButton = showBackButton;
        this.config = config;
        this.style = style;
        this.backClickListener = backClickListener;
    }

    @Override
    public DialogInfo getFinishDialog() {
        return new DialogInfo(config.finishDialogTitle, config.finishDialogMessage, config.dialogButtonText);
    }

    @Override
    public void resetProgress() {
        // Posts the back-side text and drawables at once and the fade-in 1000 ms later, so the
        // instructions stay hidden while the splash shows.
        handler.post(new SplashUpdater(this, config.backSideSplashText, overlay.backSideSplashDrawable, config.backSideInstructions, overlay.backSideInstructionsDrawable));
        handler.postDelayed(new InstructionsFadeIn(this), 1000);
    }

    @Override
    public DialogInfo getStageDialog() {
        return new DialogInfo(config.stageDialogTitle, config.stageDialogMessage, config.dialogButtonText);
    }

    @Override
    public void stopScan() {
        // A null token removes every pending Runnable and message on this handler, including
        // delayed InstructionsFadeIn and glare posts.
        handler.removeCallbacksAndMessages(null);
        glareTimer.cancel();
    }

    @Override
    public ViewGroup createOverlayView(final Activity activity, RecognizerRunnerView view) {

        // The default is built here because it needs the Activity; the dialog getters rely on
        // config being set by this point.
        if (config == null) {
            config = ScanBoxConfig.createDefault(activity);
        }

        overlay = new ScanBoxOverlay(activity, style);

        final LayoutInflater inflater = activity.getLayoutInflater();
        // attachToRoot is false because the root is added below through addOverlayView.
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.mb_verification_document_camera_overlay, view, false);

        instructionsView = rootView.findViewById(R.id.documentScanInstructions);
        if (backClickListener != null) {
            // The custom back listener goes on the instructions text.
            instructionsView.setOnClickListener(backClickListener);
        }

        glareMessageView = rootView.findViewById(R.id.tvGlareMessage);
        // The text is set now, but the message only appears once setSoundEnabled(true) makes it
        // visible.
        glareMessageView.setText(config.glareMessage);

        // location of back
        ImageView backView = rootView.findViewById(R.id.defaultBackButton);
        // Without the flag the button is gone; with it, the button shows the styled exit drawable
        // and calls the activity's onBackPressed.
        if (!showBackButton) {
            backView.setVisibility(View.GONE);
        } else {
            backView.setImageDrawable(overlay.exitScanDrawable);
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onBackPressed();
                }
            });
        }
        // location of torch
        View torchLayout = rootView.findViewById(R.id.torchContainer);
        // Same flag as the back button: when it is false the torch container is gone and
        // torchButton is null, and createDetectionController forwards that null to
        // TorchController.setup.
        if (!showBackButton) {
            torchLayout.setVisibility(View.GONE);
            torchButton = null;
        } else {
            // When the torch row is shown, the top margin view is hidden; the null check lets
            // layouts without that view work.
            View marginTop = rootView.findViewById(R.id.viewfinderMarginTop);
            if (marginTop != null) {
                marginTop.setVisibility(View.GONE);
            }
            torchButton = torchLayout.findViewById(R.id.defaultTorchButton);
        }

        // Built from three views in the inflated layout; SplashUpdater and InstructionsFadeIn
        // drive it through the package-private field.
        viewfinder = new CardViewfinder(
                rootView.findViewById(R.id.viewfinderRectangle),
                rootView.findViewById(R.id.tvCardMessage),
                rootView.findViewById(R.id.ivCardIcon)
        );
        // Passes false, whereas SimpleBoxController passes true.
        view.addOverlayView(rootView, false);
        return rootView;
    }

    @Override
    public void prepareNextSide() {
        // Posts the front-side text and drawables; the fade-in follows 1500 ms later, 500 ms after
        // the point resetProgress uses.
        handler.post(new SplashUpdater(this, config.frontSideSplashText, overlay.frontSideSplashDrawable, config.frontSideInstructions, overlay.frontSideInstructionsDrawable));
        // fade the instructions back in after the splash
        handler.postDelayed(new InstructionsFadeIn(this), 1500);
    }

    @Override
    public TorchController createDetectionController(RecognizerRunnerView recognizerRunnerView) {
        final TorchController ctl = new TorchController();
        // The off drawable goes before the on drawable in setup's argument order.
        ctl.setup(torchButton, recognizerRunnerView, overlay.torchOffDrawable, overlay.torchOnDrawable);
        return ctl;
    }

    @Override
    public DialogInfo getDialogInfo() {
        return new DialogInfo(config.infoDialogTitle, config.infoDialogMessage, config.dialogButtonText);
    }

    @Override
    public void setSoundEnabled(boolean soundEnabled) {
        // Only a true argument does anything. Cancelling first restarts the 1.5 s window on each
        // call: calls at 0 s and 1.0 s hide the message at 2.5 s.
        if (glareMessageView != null && soundEnabled) {
            glareTimer.cancel();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the visibility change runs on the main thread.
                    glareMessageView.setVisibility(View.VISIBLE);
                }
            });
            glareTimer.start();
        }
    }

    /**
     * This callback and the ones below it through setHelpVisible are empty, so pause, finish,
     * restart, animation, detection, error and help events change nothing in this overlay.
     */
    @Override
    public void pauseScan() {

    }

    @Override
    public void finishScan() {
    }

    @Override
    public void restartScan() {
    }

    @Override
    public void setAnimationActive(boolean animationActive) {

    }

    @Override
    public void setDetectionStatus(ScanHost.DetectionStatus status) {

    }

    @Override
    public void setDetectionEnabled(boolean enabled) {

    }

    @Override
    public void onError(HostErrorReason errorReason) {

    }

    @Override
    public void setHelpVisible(boolean visible) {

    }

    @Override
    public long getSideTimeout() {
        return 0;
    }
}
