/* Stand-in for the closed scanning SDK (not served by any registry): overlay whose drawables come from a style */
package com.microblink.ui.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public abstract class StyledOverlay {

    private final TypedArray a;
    private final TypedArray b;

    /** Attributes missing from the given style come from the default style. */
    protected StyledOverlay(Context context, int style, int defaultStyle) {
        a = context.obtainStyledAttributes(style, getStyleableAttributes());
        b = context.obtainStyledAttributes(defaultStyle, getStyleableAttributes());
    }

    protected Drawable loadDrawable(int index) {
        return a.hasValue(index) ? a.getDrawable(index) : b.getDrawable(index);
    }

    protected abstract int[] getStyleableAttributes();
}
