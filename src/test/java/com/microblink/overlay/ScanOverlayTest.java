package com.microblink.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.microblink.R;
import com.microblink.b.c.h.g;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer;
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer;
import com.microblink.overlay.scanbox.ScanBoxController;
import com.microblink.overlay.simplebox.SimpleBoxController;
import com.microblink.recognition.d;
import com.microblink.view.recognition.RecognizerRunnerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The scan flow with the scan-box and simple-box overlays over the recognizer view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanOverlayTest {

    static final String FRONT = "firstName: ANNA MARIA\nlastName: ERIKSSON\ndocumentNumber: D23145890\ndateOfBirth: 12.08.1974\n";
    static final String BACK = "I<UTOD231458907<<<<<<<<<<<<<<<\n7408122F1204159UTO<<<<<<<<<<<6\nERIKSSON<<ANNA<MARIA<<<<<<<<<<";

    /** A 640x480 frame: a card (ID-1 proportions) carrying a QR code with the given text, or no card. */
    static Bitmap frame(String text) throws Exception {
        int[] px = new int[640 * 480];
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 230, 230);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                int c = Color.rgb(40, 40, 40);
                if (m != null && x >= 290 && x < 520 && y >= 125 && y < 355) c = m.get(x - 290, y - 125) ? Color.BLACK : Color.WHITE;
                else if (m != null && x >= 110 && x < 530 && y >= 107 && y < 372) c = Color.rgb(200, 220, 240);
                px[y * 640 + x] = c;
            }
        }
        return Bitmap.createBitmap(px, 640, 480, Bitmap.Config.ARGB_8888);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    final List<d> results = new ArrayList<>();
    final List<Object> delivered = new ArrayList<>();
    com.microblink.b.c.h.a flow;

    com.microblink.b.c.h.a start(ActivityController<Activity> c, final Recognizer<?> r, com.microblink.b.c.h.h host, boolean highRes) {
        RecognizerRunnerView view = new RecognizerRunnerView(c.get());
        c.get().setContentView(view);
        g settings = new g.b(new com.microblink.entities.recognizers.b(r)).a(highRes).a();
        flow = new com.microblink.b.c.h.a(settings, new com.microblink.view.recognition.e() {
            public void b(d result) {
                results.add(result);
                delivered.add(r.getResult());
                delivered.add(flow.k().c().size());
            }
        }, host);
        flow.a(new com.microblink.b.b(view));
        c.start().resume().visible();
        idle(2000);
        return flow;
    }

    @Test
    public void scanBoxReadsBothSidesAndKeepsAFrameOfEach() throws Exception {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).create();
        BlinkIdCombinedRecognizer r = new BlinkIdCombinedRecognizer();
        start(c, r, new ScanBoxController(true, null, 0, null), true);
        RecognizerRunnerView view = (RecognizerRunnerView) ((android.view.ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
        TextView instructions = c.get().findViewById(R.id.documentScanInstructions);
        assertEquals("Place the front side of the document in the frame", instructions.getText().toString());
        assertEquals(View.VISIBLE, instructions.getVisibility());

        assertTrue(view.recognizeFrame(frame(null)));
        view.recognizeFrame(frame(FRONT));
        idle(100);
        assertEquals("Now flip the document and scan the back side", instructions.getText().toString());
        view.recognizeFrame(frame(FRONT));
        assertTrue(results.isEmpty());
        idle(1600);
        view.recognizeFrame(frame(BACK));
        idle(100);

        assertEquals(1, results.size());
        assertEquals(d.SUCCESSFUL, results.get(0));
        BlinkIdCombinedRecognizer.Result read = (BlinkIdCombinedRecognizer.Result) delivered.get(0);
        assertEquals("ANNA MARIA", read.I());
        assertEquals("D23145890", read.O().t());
        assertTrue(read.O().A());
        assertEquals(2, delivered.get(1));
    }

    @Test
    public void simpleBoxBackClickEndsTheScan() throws Exception {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).create();
        BlinkIdRecognizer r = new BlinkIdRecognizer();
        start(c, r, new SimpleBoxController(null, 0), false);
        c.get().findViewById(R.id.defaultBackButton).performClick();
        assertTrue(c.get().isFinishing());
        assertNull(r.getResult().S());
        assertFalse(r.getResult().isValid());
    }
}
