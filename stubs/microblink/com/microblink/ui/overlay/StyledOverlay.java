/* Stand-in for the closed scanning SDK (not served by any registry): overlay whose drawables come from a style */
package com.microblink.ui.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public abstract class StyledOverlay {

    private final TypedArray styled;
    private final TypedArray defaults;

    /** Attributes missing from the given style come from the default style. */
    protected StyledOverlay(Context context, int style, int defaultStyle) {
        styled = context.obtainStyledAttributes(style, getStyleableAttributes());
        defaults = context.obtainStyledAttributes(defaultStyle, getStyleableAttributes());
    }

    protected Drawable loadDrawable(int index) {
        return styled.hasValue(index) ? styled.getDrawable(index) : defaults.getDrawable(index);
    }

    protected abstract int[] getStyleableAttributes();
}
