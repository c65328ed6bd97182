/* Stand-in for the closed scanning SDK (not served by any registry): scan context handed to a scan flow */
package com.microblink.scanflow;

import android.app.Activity;

import com.microblink.view.recognition.RecognizerRunnerView;

public class ScanContext {

    public final RecognizerRunnerView view;

    public ScanContext(RecognizerRunnerView view) {
        this.view = view;
    }

    public Activity getActivity() {
        return (Activity) view.getContext();
    }
}
