package com.velvefen.passbase_sdk.scanning.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.microblink.entities.recognizers.Frame;
import com.microblink.entities.recognizers.blinkid.documentface.DocumentFaceRecognizer;
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.overlay.ScanFrames;
import com.velvefen.passbase_sdk.scanning.results.blinkid.BlinkIdResultMapper;
import com.velvefen.passbase_sdk.scanning.results.documentface.DocumentFaceResultMapper;
import com.velvefen.passbase_sdk.scanning.results.extraction.ResultEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The scan-result mappers turn a recognizer's result into labelled entries. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultMapperTest {

    /**
     * The text the frame shows: two labelled lines followed by a two-line machine-readable zone.
     * Every value asserted below comes from this text, so editing it changes the expectations.
     */
    static final String PASSPORT = "dateOfIssue: 16.04.2012\nplaceOfBirth: ZENITH\n"
            + "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10";

    /**
     * Keyed by label in list order. If two entries share a label, the later value wins but the key
     * keeps its first position.
     */
    static Map<String, String> byLabel(List<ResultEntry> entries) {
        Map<String, String> m = new LinkedHashMap<>();
        for (ResultEntry e : entries) m.put(e.getLabel(), e.getValue());
        return m;
    }

    @Test
    public void eachMapperMapsItsResultsFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both recognizers read this same frame.
        Frame frame = new Frame(ScanFrames.frame(PASSPORT), Orientation.ORIENTATION_LANDSCAPE_RIGHT);

        BlinkIdRecognizer passport = new BlinkIdRecognizer();
        passport.process(frame);
        Map<String, String> read = byLabel(new BlinkIdResultMapper().extract(context, passport));
        assertEquals("ANNA MARIA", read.get("First name"));
        assertEquals("ERIKSSON", read.get("Last name"));
        assertEquals("L898902C3", read.get("Document number"));
        assertEquals("12/08/1974", read.get("Date of birth"));
        assertEquals("16/04/2012", read.get("Issue date"));
        assertEquals("ZENITH", read.get("Place of birth"));
        assertEquals("PASSPORT", read.get("Class info type"));
        assertEquals("MRTD_TYPE_PASSPORT", read.get("Document type"));
        assertEquals("true", read.get("Mrz verified"));
        assertEquals("ZE184226B", read.get("Opt1"));
        // Only the label's presence is checked. The face image's value is not compared.
        assertTrue(read.containsKey("Face image"));

        DocumentFaceRecognizer face = new DocumentFaceRecognizer();
        face.process(frame);
        Map<String, String> located = byLabel(new DocumentFaceResultMapper().extract(context, face));
        // Rect strings read Rect(left, top - right, bottom). Here the document spans 420 × 265
        // pixels (530 − 110, 372 − 107) and the face spans 126 × 159.
        assertEquals("Rect(110, 107 - 530, 372)", located.get("Document location"));
        assertEquals("Rect(131, 160 - 257, 319)", located.get("Face location"));
    }
}
