/*
 * Runnable that ScanBoxController posts after a splash update: it asks the controller's viewfinder
 * to fade in and passes a callback that makes the instructions text visible again.
 */
package com.microblink.overlay.scanbox;

import android.view.View;

class InstructionsFadeIn implements Runnable {
    final ScanBoxController controller;

    InstructionsFadeIn(ScanBoxController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // fade in viewfinder and instructions
        controller.viewfinder.fadeIn(0, 500, new Runnable() {
            @Override
            public void run() {
                // Null until the controller's createOverlayView has run.
                if (controller.instructionsView != null) {
                    controller.instructionsView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
