/* Stand-in for the closed scanning SDK (not served by any registry): scan context handed to a scan flow */
package com.microblink.b;

import android.app.Activity;

import com.microblink.view.recognition.RecognizerRunnerView;

public class b {

    public final RecognizerRunnerView a;

    public b(RecognizerRunnerView view) {
        this.a = view;
    }

    public Activity e() {
        return (Activity) a.getContext();
    }
}
