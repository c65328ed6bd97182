/* Stand-in for the closed scanning SDK (not served by any registry): overlay that draws the detected points */
package com.microblink.ui.overlay.detection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.microblink.metadata.MetadataCallbacks;
import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.metadata.detection.points.PointsType;
import com.microblink.view.recognition.RecognizerRunnerView;

public class PointsDetectionOverlay implements DetectionOverlay {

    private final PointsType type;
    private PointsView view;

    public PointsDetectionOverlay(PointsType type) {
        this.type = type;
    }

    public void clear() {
        if (view != null) view.setPoints(null);
    }

    public View createView(RecognizerRunnerView runnerView, MetadataCallbacks callbacks) {
        view = new PointsView(runnerView.getContext());
        return view;
    }

    public void setOrientation(int orientation) {
    }

    public void showDetection(DisplayablePointsDetection detection) {
        if (view != null) view.setPoints(detection.getPoints());
    }

    static class PointsView extends View {
        private final Paint paint = new Paint();
        private PointF[] points;

        PointsView(Context context) {
            super(context);
            paint.setColor(Color.GREEN);
        }

        void setPoints(PointF[] points) {
            this.points = points;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (points == null) return;
            for (PointF p : points) {
                canvas.drawCircle(p.x, p.y, 6f, paint);
            }
        }
    }
}
