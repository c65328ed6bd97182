/* Stand-in for the closed scanning SDK (not served by any registry): card-shaped viewfinder with a splash (message and icon) */
package com.microblink.view.viewfinder.card;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.microblink.view.viewfinder.ViewfinderShapeView;

public class CardViewfinder {

    private final ViewfinderShapeView a;
    private final TextView b;
    private final ImageView c;

    public CardViewfinder(ViewfinderShapeView shape, TextView message, ImageView icon) {
        this.a = shape;
        this.b = message;
        this.c = icon;
    }

    /** Shows the splash in place of the frame. */
    public void showSplash(String text, Drawable icon, int textAppearance) {
        b.setTextAppearance(textAppearance);
        b.setText(text);
        c.setImageDrawable(icon);
        b.setVisibility(View.VISIBLE);
        c.setVisibility(View.VISIBLE);
        a.setAlpha(0f);
    }

    /** Hides the splash and fades the frame in, then runs the callback. */
    public void fadeIn(int delay, int duration, final Runnable done) {
        b.setVisibility(View.INVISIBLE);
        c.setVisibility(View.INVISIBLE);
        a.animate().alpha(1f).setStartDelay(delay).setDuration(duration).withEndAction(done).start();
    }
}
