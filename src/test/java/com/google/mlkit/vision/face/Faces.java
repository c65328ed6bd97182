package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

/** Faces as a detector reports them, for the tests. */
public final class Faces {
    /** A face whose nose base was found but neither eye (a head turned away, the eyes covered). */
    public static Face noseOnly(float x, float y) {
        // The box is fixed; only the nose position comes from the caller, and no eye landmark is
        // added.
        Face face = new Face(new Rect(0, 0, 200, 200));
        face.put(new FaceLandmark(FaceLandmark.NOSE_BASE, new PointF(x, y)));
        return face;
    }
}
