package com.microblink.overlay.scanbox;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.microblink.res.Styleables;
import com.microblink.res.Styles;
import com.microblink.ui.overlay.StyledOverlay;

/**
 * Overlay that reads the scan box drawables from the given style: torch, exit, plus a splash and
 * instructions image for each document side.
 */
class ScanBoxOverlay extends StyledOverlay {

    private static final int[] ourStyleableAttributes = Styleables.BlinkIdScanBoxOverlay;

    final Drawable torchOnDrawable;
    final Drawable torchOffDrawable;
    final Drawable exitScanDrawable;
    final Drawable frontSideSplashDrawable;
    final Drawable backSideSplashDrawable;
    final Drawable frontSideInstructionsDrawable;
    final Drawable backSideInstructionsDrawable;

    /**
     * The default scan box style is the fallback when the given style lacks an attribute.
     */
    ScanBoxOverlay(Context context, int style) {
        super(context, style, Styles.MB_default_scan_box_overlay_style);
        torchOnDrawable = loadDrawable(Styleables.BlinkIdScanBoxOverlay_mb_torchOnDrawable);
        torchOffDrawable = loadDrawable(Styleables.BlinkIdScanBoxOverlay_mb_torchOffDrawable);
        exitScanDrawable = loadDrawable(Styleables.BlinkIdScanBoxOverlay_mb_exitScanDrawable);
        frontSideSplashDrawable = loadDrawable(Styleables.BlinkIdScanBoxOverlay_mb_frontSideSplashDrawable);
        backSideSplashDrawable = loadDrawable(Styleables.BlinkIdScanBoxOverlay_mb_backSideSplashDrawable );
        frontSideInstructionsDrawable = loadDrawable(Styleables.BlinkIdScanBoxOverlay_mb_frontSideInstructionsDrawable);
        backSideInstructionsDrawable = loadDrawable(Styleables.BlinkIdScanBoxOverlay_mb_backSideInstructionsDrawable);
    }

    @Override
    protected int[] getStyleableAttributes() {
        return ourStyleableAttributes;
    }
}
