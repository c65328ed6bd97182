package com.microblink.overlay.scanbox;

import android.view.View;

/**
 * Runnable that fades the viewfinder in over 500 ms and shows the instructions once that finishes.
 */
class InstructionsFadeIn implements Runnable {
    final ScanBoxController overlay;

    InstructionsFadeIn(ScanBoxController overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        // fade in viewfinder and instructions
        overlay.viewfinder.fadeIn(0, 500, new Runnable() {
            @Override
            public void run() {
                if (overlay.instructionsView != null) {
                    overlay.instructionsView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
