/* Stand-in for the closed scanning SDK (not served by any registry): frame that shows where to hold the document */
package com.microblink.view.viewfinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderShapeView extends View {

    private final Paint paint = new Paint();

    public ViewfinderShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(3f, 3f, getWidth() - 3f, getHeight() - 3f, paint);
    }
}
