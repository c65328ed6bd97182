/* Stand-in for the closed scanning SDK (not served by any registry): puts a preset viewfinder over a recognizer view */
package com.microblink.view.viewfinder.setup;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.microblink.view.recognition.RecognizerRunnerView;
import com.microblink.view.viewfinder.ViewfinderShapeView;

public class ViewfinderSetup {

    /** A card-shaped frame (ID-1 proportions, 85.6 x 54 mm) across 80 % of the view's width. */
    public static void apply(RecognizerRunnerView view, ViewfinderPreset preset) {
        int width = view.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        ViewfinderShapeView shape = new ViewfinderShapeView(view.getContext(), null);
        shape.setLayoutParams(new FrameLayout.LayoutParams(width, width * 54 / 86, Gravity.CENTER));
        view.addOverlayView(shape, false);
    }
}
