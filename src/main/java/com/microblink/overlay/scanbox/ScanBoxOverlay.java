/*
 * Loads the scan-box overlay's seven drawables from a style through StyledOverlay. The constructor
 * passes the caller's style and MB_default_scan_box_overlay_style to the base class, then reads
 * each drawable by its index in the BlinkIdScanBoxOverlay array that getStyleableAttributes
 * returns. ScanBoxController builds one instance in createOverlayView and reads the fields
 * directly for the back button, the torch, and the front and back splash and instruction icons.
 */
package com.microblink.overlay.scanbox;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.microblink.R;
import com.microblink.ui.overlay.StyledOverlay;

class ScanBoxOverlay extends StyledOverlay {

    /**
     * The base class gets this array through getStyleableAttributes, so the indexes passed to
     * loadDrawable below must belong to it.
     */
    private static final int[] ourStyleableAttributes = R.styleable.BlinkIdScanBoxOverlay;

    final Drawable torchOnDrawable;
    final Drawable torchOffDrawable;
    final Drawable exitScanDrawable;
    final Drawable frontSideSplashDrawable;
    final Drawable backSideSplashDrawable;
    final Drawable frontSideInstructionsDrawable;
    final Drawable backSideInstructionsDrawable;

    ScanBoxOverlay(Context context, int style) {
        super(context, style, R.style.MB_default_scan_box_overlay_style);
        torchOnDrawable = loadDrawable(R.styleable.BlinkIdScanBoxOverlay_mb_torchOnDrawable);
        torchOffDrawable = loadDrawable(R.styleable.BlinkIdScanBoxOverlay_mb_torchOffDrawable);
        exitScanDrawable = loadDrawable(R.styleable.BlinkIdScanBoxOverlay_mb_exitScanDrawable);
        frontSideSplashDrawable = loadDrawable(R.styleable.BlinkIdScanBoxOverlay_mb_frontSideSplashDrawable);
        backSideSplashDrawable = loadDrawable(R.styleable.BlinkIdScanBoxOverlay_mb_backSideSplashDrawable );
        frontSideInstructionsDrawable = loadDrawable(R.styleable.BlinkIdScanBoxOverlay_mb_frontSideInstructionsDrawable);
        backSideInstructionsDrawable = loadDrawable(R.styleable.BlinkIdScanBoxOverlay_mb_backSideInstructionsDrawable);
    }

    @Override
    protected int[] getStyleableAttributes() {
        return ourStyleableAttributes;
    }
}
