/* Stand-in for the closed scanning SDK (not served by any registry): base of a scan flow: ties a flow to its activity's lifecycle and to the recognizer view's results */
package com.microblink.b.c;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.microblink.ui.overlay.torch.TorchController;
import com.microblink.view.recognition.RecognizerRunnerView;

public abstract class a {

    /** Where results go once the flow has handled them. */
    public final com.microblink.view.recognition.e a_4;

    public com.microblink.b.b c_3;

    protected RecognizerRunnerView d_3;

    protected final Handler e_3 = new Handler(Looper.getMainLooper());

    protected final d g = new d();

    protected TorchController h_3;

    protected a(com.microblink.view.recognition.e resultListener) {
        this.a_4 = resultListener;
    }

    /** Called on the activity's creation: the flow takes the view and follows the activity's lifecycle. */
    public void a(com.microblink.b.b scanContext) {
        c_3 = scanContext;
        d_3 = scanContext.a;
        d_3.setScanResultListener(new com.microblink.view.recognition.e() {
            @Override
            public void b(com.microblink.recognition.d result) {
                a(result);
                a.this.b(result);
            }
        });
        final Activity activity = scanContext.e();
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity ac, Bundle state) {
            }

            public void onActivityStarted(Activity ac) {
            }

            public void onActivityResumed(Activity ac) {
                g();
                j();
            }

            public void onActivityPaused(Activity ac) {
                i();
                e();
            }

            public void onActivityStopped(Activity ac) {
            }

            public void onActivitySaveInstanceState(Activity ac, Bundle state) {
            }

            public void onActivityDestroyed(Activity ac) {
                c();
                e_3.removeCallbacksAndMessages(null);
            }
        });
    }

    protected Context b() {
        return c_3.e();
    }

    /** Pauses recognition. */
    public void i() {
        d_3.r();
    }

    /** Resumes recognition. */
    public void j() {
        d_3.a(false);
    }

    /** Every recognition pass. */
    public abstract void a(com.microblink.recognition.d result);

    /** Every recognition pass, after a(d). */
    public abstract void b(com.microblink.recognition.d result);

    protected abstract void c();

    protected abstract int d();

    protected abstract void e();

    protected abstract void g();

    protected abstract int h();

    protected abstract boolean a();

    protected abstract void a(Configuration newConfig);

    protected abstract void a(Bundle state);
}
