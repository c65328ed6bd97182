/*
 * Click listener for the simple-box back button that forwards each click to the stored Activity's
 * onBackPressed.
 */
package com.microblink.overlay.simplebox;

import android.app.Activity;
import android.view.View;

class SimpleBoxBackClickListener implements View.OnClickListener {
    final Activity activity;

    SimpleBoxBackClickListener(SimpleBoxController controller, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
