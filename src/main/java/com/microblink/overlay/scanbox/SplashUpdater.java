/*
 * Runnable that switches the scan-box overlay to a new side. It hides the controller's
 * instructions text, shows a splash with the given text and drawable in the viewfinder, and then
 * sets the new subtitle and side icon; the text stays hidden until InstructionsFadeIn shows it.
 */
package com.microblink.overlay.scanbox;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.microblink.R;

class SplashUpdater implements Runnable {
    final ScanBoxController controller;
    final String text;
    final Drawable drawable;
    final String subtitle;
    final Drawable sideDrawable;

    SplashUpdater(ScanBoxController controller, String text, Drawable drawable, String subtitle, Drawable sideDrawable) {
        this.controller = controller;
        this.text = text;
        this.drawable = drawable;
        this.subtitle = subtitle;
        this.sideDrawable = sideDrawable;
    }

    @Override
    public void run() {
        // hide instructions
        controller.instructionsView.setVisibility(View.INVISIBLE);

        // show viewfinder new splash
        if (controller.viewfinder != null) {
            controller.viewfinder.showSplash(text, drawable, R.style.mb_viewfinder_inner_splash);
        }

        // set new instructions
        controller.instructionsView.setText(subtitle);
        // The icon goes in the right compound slot, and a null drawable removes it.
        controller.instructionsView.setCompoundDrawablesWithIntrinsicBounds(null, null, sideDrawable, null);
    }
}
