package com.microblink.b.c.h;

import android.app.Activity;
import android.view.ViewGroup;

import com.microblink.ui.overlay.scanflow.DialogInfo;
import com.microblink.ui.overlay.torch.TorchController;
import com.microblink.view.recognition.RecognizerRunnerView;

/**
 * Interface for interaction with Scan flow
 */
public interface h {

    /**
     * Host callbacks driven by the flow; the dialog-content methods a(), h() and e() supply what
     * the flow shows in its alert dialog.
     */
    void a(com.microblink.view.recognition.a recognitionStatus);

    void i();

    void b(boolean visible);

    void f();

    void a(boolean enabled);

    void d();

    void b();

    void j();

    void d(boolean active);

    void c(boolean enable);

    ViewGroup a(Activity ac, RecognizerRunnerView runnerView);

    TorchController a(RecognizerRunnerView runnerView);

    void g();

    void a(a errorReason);

    DialogInfo a();

    DialogInfo h();

    DialogInfo e();

    /**
     * Delay in ms before a result is delivered.
     */
    long c();
    
    enum a {
        MANDATORY_FIELD_MISSING
    }

}
