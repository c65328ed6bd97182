/*
 * Mutable circle given by a center point and a radius. It has value equality, an in-place copy
 * method, and conversions to an Android PointF center and a bounding RectF.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect;

import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class FaceCircle {
    private float centerX;
    private float centerY;
    private float radius;

    public FaceCircle(float cX, float cY, float r) {
        centerX = cX;
        centerY = cY;
        radius = r;
    }

    public final float getCenterX() {
        return centerX;
    }

    public final float getCenterY() {
        return centerY;
    }

    public final float getRadius() {
        return radius;
    }

    public final void setCenterX(float centerXP) {
        centerX = centerXP;
    }

    public final void setCenterY(float centerYP) {
        centerY = centerYP;
    }

    public final void setRadius(float radiusP) {
        radius = radiusP;
    }

    @Override
    public String toString() {
        return centerX + " " + centerY + " " + radius;
    }

    /**
     * All three fields are overwritten in place, so anything holding this instance sees the new
     * values; no new object is created.
     */
    public final void copyFrom(FaceCircle other) {
        Intrinsics.checkNotNullParameter(other, "c");
        centerX = other.centerX;
        centerY = other.centerY;
        radius = other.radius;
    }

    public final PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    /**
     * Returns the bounding square with side 2r. For example, center (100, 50) with radius 20 gives
     * left 80, top 30, right 120, bottom 70.
     */
    public final RectF toRect() {
        return new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    public boolean equals(final Object obj) {
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f. This matches the
        // floatToIntBits values used by hashCode, so equal circles get equal hashes.
        return this == obj || obj instanceof FaceCircle &&
                Float.compare(centerX, ((FaceCircle) obj).centerX) == 0 &&
                Float.compare(centerY, ((FaceCircle) obj).centerY) == 0 &&
                Float.compare(radius, ((FaceCircle) obj).radius) == 0;

    }

    @Override
    public int hashCode() {
        return (Float.floatToIntBits(centerX) * 31 +
                Float.floatToIntBits(centerY)) * 31 +
                Float.floatToIntBits(radius);
    }

}
