package com.pelleza.link.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.pelleza.internal.PlaidComponent;
import com.pelleza.internal.loading.LoadingActivity;
import java.io.Serializable;

/** The SDK's facade: the host opens Link here and gets its result back in onActivityResult. */
public final class BasePlaid {
    /**
     * The only instance; the constructor is private.
     */
    public static final BasePlaid INSTANCE = new BasePlaid();
    /** Request code of the Link activity. */
    public static final int LINK_REQUEST_CODE = 3364;
    /** Result code of a Link exit. */
    public static final int RESULT_EXIT = 6148;
    /** Result code of a Link success. */
    public static final int RESULT_SUCCESS = 6149;
    /** Intent extra that holds the LinkSuccess or LinkExit. */
    public static final String LINK_RESULT = "link_result";

    private PlaidComponent plaidComponent;
    private Application application;

    private BasePlaid() {
    }

    /** Opens Link for the given link token; the result comes back to the activity's onActivityResult. */
    public void openLink(Activity activity, String linkToken) {
        ((PlaidComponent) providePlaidComponent(activity.getApplication())).getSessionManager().setLinkToken(linkToken);
        // Started only after the token is stored. The host's onActivityResult gets
        // LINK_REQUEST_CODE.
        activity.startActivityForResult(new Intent(activity, LoadingActivity.class), LINK_REQUEST_CODE);
    }

    /**
     * A new component is built when none exists or the application differs. The method is
     * synchronized so that concurrent callers share one. Callers cast the result to
     * PlaidComponent.
     */
    public synchronized Object providePlaidComponent(Application application) {
        if (plaidComponent == null || this.application != application) {
            plaidComponent = new PlaidComponent(application);
            this.application = application;
        }
        return plaidComponent;
    }

    public void setLinkResultAndFinish(Activity activity, int resultCode, Serializable result) {
        // The result goes as a Serializable extra under LINK_RESULT. resultCode should be
        // RESULT_SUCCESS or RESULT_EXIT.
        activity.setResult(resultCode, new Intent().putExtra(LINK_RESULT, result));
        activity.finish();
    }
}
