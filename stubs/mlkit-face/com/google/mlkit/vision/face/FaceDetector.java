/* Stand-in for the face detection library (com.google.mlkit:face-detection, not served by Maven Central): a face detector that finds a face in a frame's pixels (skin-toned region of its luma and chroma) */
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    /**
     * Finds at most one face in an NV21 frame: the bounding box of the skin-toned pixels (chroma
     * Cb 77-127, Cr 133-173), kept when it is at least the minimum face size wide and mostly
     * filled; eyes at a third of its height, the nose base at its centre, in the coordinates of the image turned upright by its rotation.
     */
    public Task<List<Face>> process(InputImage image) {
        // Unlike ML Kit, which runs a trained model, may find several faces and reads other
        // formats, this stub returns at most one face and only from NV21 buffers.
        List<Face> faces = new ArrayList<>();
        ByteBuffer buffer = image.getByteBuffer();
        int w = image.getWidth(), h = image.getHeight();
        if (buffer != null && image.getFormat() == InputImage.IMAGE_FORMAT_NV21) {
            byte[] nv21 = new byte[buffer.remaining()];
            buffer.duplicate().get(nv21);
            int left = w, top = h, right = -1, bottom = -1, count = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int uv = w * h + (y / 2) * w + (x & ~1);
                    int cr = nv21[uv] & 0xff, cb = nv21[uv + 1] & 0xff;
                    if (cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173) {
                        count++;
                        left = Math.min(left, x); right = Math.max(right, x);
                        top = Math.min(top, y); bottom = Math.max(bottom, y);
                    }
                }
            }
            int fw = right - left + 1, fh = bottom - top + 1;
            // reported in the upright image, as the frame's rotation turns it
            int rotation = image.getRotationDegrees(), l = left, t = top;
            if (rotation == 90) { left = h - 1 - bottom; top = l; }
            if (rotation == 180) { left = w - 1 - right; top = h - 1 - bottom; }
            if (rotation == 270) { left = t; top = w - 1 - right; }
            if (rotation % 180 != 0) { int f = fw; fw = fh; fh = f; w = h; }
            right = left + fw - 1; bottom = top + fh - 1;
            if (count > 0 && fw >= options.minFaceSize * w && count * 2 >= fw * fh) {
                Face face = new Face(new Rect(left, top, right + 1, bottom + 1));
                if (options.landmarkMode == 2) {
                    face.put(new FaceLandmark(FaceLandmark.LEFT_EYE, new PointF(left + fw * 0.3f, top + fh / 3f)));
                    face.put(new FaceLandmark(FaceLandmark.RIGHT_EYE, new PointF(left + fw * 0.7f, top + fh / 3f)));
                    face.put(new FaceLandmark(FaceLandmark.NOSE_BASE, new PointF(left + fw / 2f, top + fh / 2f)));
                }
                faces.add(face);
            }
        }
        // Already complete here; ML Kit completes the task later.
        return Tasks.forResult(faces);
    }
}
