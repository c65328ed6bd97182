/* Stand-in for the closed scanning SDK (not served by any registry): card-shaped viewfinder with a splash (message and icon) */
package com.microblink.view.viewfinder.card;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.microblink.view.viewfinder.ViewfinderShapeView;

public class CardViewfinder {

    private final ViewfinderShapeView shape;
    private final TextView message;
    private final ImageView icon;

    public CardViewfinder(ViewfinderShapeView shape, TextView message, ImageView icon) {
        this.shape = shape;
        this.message = message;
        this.icon = icon;
    }

    /** Shows the splash in place of the frame. */
    public void showSplash(String text, Drawable icon, int textAppearance) {
        message.setTextAppearance(textAppearance);
        message.setText(text);
        this.icon.setImageDrawable(icon);
        message.setVisibility(View.VISIBLE);
        this.icon.setVisibility(View.VISIBLE);
        shape.setAlpha(0f);
    }

    /** Hides the splash and fades the frame in, then runs the callback. */
    public void fadeIn(int delay, int duration, final Runnable done) {
        message.setVisibility(View.INVISIBLE);
        icon.setVisibility(View.INVISIBLE);
        shape.animate().alpha(1f).setStartDelay(delay).setDuration(duration).withEndAction(done).start();
    }
}
