/* Stand-in for the closed scanning SDK (not served by any registry): recognizer of both sides of an ID document: the front is read first, the back fills in and must agree */
package com.microblink.entities.recognizers.blinkid.generic;

import com.microblink.entities.recognizers.Frame;
import com.microblink.entities.recognizers.Recognizer;

public class BlinkIdCombinedRecognizer extends Recognizer<BlinkIdCombinedRecognizer.Result> {

    private NoDocumentCallback callback;
    private Result result = new Result();
    private boolean frontRead;
    private String frontText;

    public void setNoDocumentCallback(NoDocumentCallback callback) {
        this.callback = callback;
    }

    @Override
    public Result getResult() {
        return result;
    }

    @Override
    public boolean awaitsSecondSide() {
        return frontRead && !result.back;
    }

    /** The first side read makes the front; another side read once the front is valid, the back. */
    @Override
    public boolean process(Frame frame) {
        if (frame.document == null) {
            if (callback != null) callback.onNoDocument();
            return false;
        }
        if (frame.text == null) {
            return false;
        }
        if (!frontRead) {
            result = new Result();
            result.read(frame);
            frontRead = result.getProcessingStatus() == null;
            frontText = frame.text;
            return true;
        }
        if (frame.text.equals(frontText)) {
            return false;
        }
        Result back = new Result();
        back.read(frame);
        String number = result.getDocumentNumber();
        for (java.util.Map.Entry<String, String> e : back.fields.entrySet()) {
            result.fill(e.getKey(), e.getValue());
        }
        if (back.mrz.isMrzParsed()) result.mrz = back.mrz;
        result.back = back.getDocumentNumber().isEmpty() || back.getDocumentNumber().equals(number);
        return true;
    }

    @Override
    public void reset() {
        result = new Result();
        frontRead = false;
    }

    public static class Result extends BlinkIdRecognizer.Result {

        boolean back;

        @Override
        public boolean isValid() {
            return back && super.isValid();
        }
    }
}
