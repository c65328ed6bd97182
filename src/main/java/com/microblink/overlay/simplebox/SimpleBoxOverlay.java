/*
 * Loads the simple-box overlay's three drawables (torch on, torch off and exit) from the caller's
 * style, with MB_default_simple_box_overlay_style passed to StyledOverlay. Each drawable is read
 * by its index in the BlinkIdSimpleBoxOverlay array that getStyleableAttributes returns.
 */
package com.microblink.overlay.simplebox;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.microblink.R;
import com.microblink.ui.overlay.StyledOverlay;

class SimpleBoxOverlay extends StyledOverlay {

    /**
     * Returned to the base class, so the indexes used in the constructor must belong to this
     * array.
     */
    private static final int[] ourStyleableAttributes = R.styleable.BlinkIdSimpleBoxOverlay;

    final Drawable torchOnDrawable;
    final Drawable torchOffDrawable;
    final Drawable exitScanDrawable;

    SimpleBoxOverlay(Context context, int style) {
        super(context, style, R.style.MB_default_simple_box_overlay_style);
        torchOnDrawable = loadDrawable(R.styleable.BlinkIdSimpleBoxOverlay_mb_torchOnDrawable);
        torchOffDrawable = loadDrawable(R.styleable.BlinkIdSimpleBoxOverlay_mb_torchOffDrawable);
        exitScanDrawable = loadDrawable(R.styleable.BlinkIdSimpleBoxOverlay_mb_exitScanDrawable);
    }

    @Override
    protected int[] getStyleableAttributes() {
        return ourStyleableAttributes;
    }
}
