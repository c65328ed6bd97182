package com.microblink.overlay;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Camera frames of a document for the scanning tests. */
public class ScanFrames {

    public static final String FRONT = "firstName: ANNA MARIA\nlastName: ERIKSSON\ndocumentNumber: D23145890\ndateOfBirth: 12.08.1974\n";
    public static final String BACK = "I<UTOD231458907<<<<<<<<<<<<<<<\n7408122F1204159UTO<<<<<<<<<<<6\nERIKSSON<<ANNA<MARIA<<<<<<<<<<";

    /** A 640x480 frame: a card (ID-1 proportions) carrying a QR code with the given text. */
    public static Bitmap frame(String text) throws Exception {
        int[] px = new int[640 * 480];
        // Requested at 230x230, the size of the square drawn below, so each matrix cell is read as
        // one frame pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 230, 230);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                int c = Color.rgb(40, 40, 40);
                // The QR square (290..519 x 125..354) is checked first and sits inside the card
                // (110..529 x 107..371). The card is 420x265, about 1.585 to 1, the ID-1 ratio.
                // All other pixels are dark background.
                if (x >= 290 && x < 520 && y >= 125 && y < 355) c = m.get(x - 290, y - 125) ? Color.BLACK : Color.WHITE;
                else if (x >= 110 && x < 530 && y >= 107 && y < 372) c = Color.rgb(200, 220, 240);
                px[y * 640 + x] = c;
            }
        }
        // Pixels are row-major: index y * 640 + x.
        return Bitmap.createBitmap(px, 640, 480, Bitmap.Config.ARGB_8888);
    }
}
