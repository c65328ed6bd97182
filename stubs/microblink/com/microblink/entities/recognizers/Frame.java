/* Stand-in for the closed scanning SDK (not served by any registry): one camera frame as the recognizers see it: the document found in its pixels and the code printed on it */
package com.microblink.entities.recognizers;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.image.Image;

import java.util.EnumMap;
import java.util.Map;

public class Frame {

    public final Bitmap bitmap;
    public final Orientation orientation;
    /** The document's bounds in the frame, or null when no document-shaped region is in it. */
    public final Rect document;
    /** The text of the code printed on the document, or null. */
    public final String text;
    public final boolean glare;

    public Frame(Bitmap bitmap, Orientation orientation) {
        this.bitmap = bitmap;
        this.orientation = orientation;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        document = locate(px, w, h);
        String decoded = null;
        long light = 0;
        if (document != null) {
            int[] crop = new int[document.width() * document.height()];
            bitmap.getPixels(crop, 0, document.width(), document.left, document.top, document.width(), document.height());
            for (int p : crop) {
                light += ((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff);
            }
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(document.width(), document.height(), crop))), hints).getText();
            } catch (Exception e) {
                decoded = null;
            }
            light /= 3L * crop.length;
        }
        text = decoded;
        glare = light > 235;
    }

    /**
     * The background is the mean colour of the frame's border; the document is the bounding box of
     * the pixels that differ from it, kept when it fills at least a tenth of the frame, is mostly
     * solid and has the proportions of an ID card or a passport page (1.3 to 1.75).
     */
    static Rect locate(int[] px, int w, int h) {
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int x = 0; x < w; x++) {
            for (int y : new int[]{0, h - 1}) {
                int p = px[y * w + x];
                r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x : new int[]{0, w - 1}) {
                int p = px[y * w + x];
                r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
            }
        }
        r /= n; g /= n; b /= n;
        int left = w, top = h, right = -1, bottom = -1, count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = px[y * w + x];
                if (Math.abs(((p >> 16) & 0xff) - r) + Math.abs(((p >> 8) & 0xff) - g) + Math.abs((p & 0xff) - b) > 60) {
                    count++;
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (count * 10L < (long) w * h) {
            return null;
        }
        Rect box = new Rect(left, top, right + 1, bottom + 1);
        float ratio = Math.max(box.width(), box.height()) / (float) Math.min(box.width(), box.height());
        if (count * 10L < box.width() * (long) box.height() * 6 || ratio < 1.3f || ratio > 1.75f) {
            return null;
        }
        return box;
    }

    /** A part of the document, given in fractions of its width and height. */
    public Image crop(float l, float t, float r, float b) {
        Rect d = document;
        int x = d.left + (int) (d.width() * l), y = d.top + (int) (d.height() * t);
        return new Image(Bitmap.createBitmap(bitmap, x, y, Math.max(1, (int) (d.width() * (r - l))), Math.max(1, (int) (d.height() * (b - t)))), orientation);
    }
}
