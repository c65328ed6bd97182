/* Stand-in for the closed scanning SDK (not served by any registry): base of a scan flow: ties a flow to its activity's lifecycle and to the recognizer view's results */
package com.microblink.scanflow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.microblink.recognition.RecognitionResultType;
import com.microblink.ui.overlay.torch.TorchController;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.microblink.view.recognition.ScanResultListener;

public abstract class BaseScanFlow {

    /** Where results go once the flow has handled them. */
    public final ScanResultListener resultListener;

    public ScanContext scanContext;

    protected RecognizerRunnerView runnerView;

    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected final SuccessBeep successBeep = new SuccessBeep();

    protected TorchController torchController;

    protected BaseScanFlow(ScanResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /** Called on the activity's creation: the flow takes the view and follows the activity's lifecycle. */
    public void onCreate(ScanContext scanContext) {
        this.scanContext = scanContext;
        runnerView = scanContext.view;
        runnerView.setScanResultListener(new ScanResultListener() {
            @Override
            public void onScanResult(RecognitionResultType result) {
                onRecognitionPass(result);
                onRecognitionResult(result);
            }
        });
        final Activity activity = scanContext.getActivity();
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity ac, Bundle state) {
            }

            public void onActivityStarted(Activity ac) {
            }

            public void onActivityResumed(Activity ac) {
                onResume();
                resume();
            }

            public void onActivityPaused(Activity ac) {
                pause();
                onPause();
            }

            public void onActivityStopped(Activity ac) {
            }

            public void onActivitySaveInstanceState(Activity ac, Bundle state) {
            }

            public void onActivityDestroyed(Activity ac) {
                onDestroy();
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    protected Context getContext() {
        return scanContext.getActivity();
    }

    /** Pauses recognition. */
    public void pause() {
        runnerView.pauseScanning();
    }

    /** Resumes recognition. */
    public void resume() {
        runnerView.resumeScanning(false);
    }

    /** Every recognition pass. */
    public abstract void onRecognitionPass(RecognitionResultType result);

    /** Every recognition pass, after onRecognitionPass. */
    public abstract void onRecognitionResult(RecognitionResultType result);

    protected abstract void onDestroy();

    protected abstract int getMaxAttempts();

    protected abstract void onPause();

    protected abstract void onResume();

    protected abstract int getCameraId();

    protected abstract boolean isFirstSide();

    protected abstract void onConfigurationChanged(Configuration newConfig);

    protected abstract void onRestoreState(Bundle state);
}
