/* Stand-in for the closed scanning SDK (not served by any registry): overlay that draws the detected points */
package com.microblink.b.c.i.f;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.view.recognition.RecognizerRunnerView;

public class c implements d {

    private final com.microblink.metadata.detection.points.b a;
    private P b;

    public c(com.microblink.metadata.detection.points.b kind) {
        this.a = kind;
    }

    public void clear() {
        if (b != null) b.a(null);
    }

    public View a(RecognizerRunnerView view, com.microblink.f.b callbacks) {
        b = new P(view.getContext());
        return b;
    }

    public void a(int orientation) {
    }

    public void a(DisplayablePointsDetection detection) {
        if (b != null) b.a(detection.getPoints());
    }

    static class P extends View {
        private final Paint a = new Paint();
        private PointF[] b;

        P(Context context) {
            super(context);
            a.setColor(Color.GREEN);
        }

        void a(PointF[] points) {
            b = points;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (b == null) return;
            for (PointF p : b) {
                canvas.drawCircle(p.x, p.y, 6f, a);
            }
        }
    }
}
