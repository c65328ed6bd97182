/* Stand-in for the closed scanning SDK (not served by any registry): recognizer of both sides of an ID document: the front is read first, the back fills in and must agree */
package com.microblink.entities.recognizers.blinkid.generic;

import com.microblink.entities.recognizers.Frame;
import com.microblink.entities.recognizers.Recognizer;

public class BlinkIdCombinedRecognizer extends Recognizer<BlinkIdCombinedRecognizer.Result> {

    private a b;
    private Result c = new Result();
    private boolean d;
    private String e;

    public void a(a callback) {
        this.b = callback;
    }

    public Result i() {
        return c;
    }

    @Override
    public Result getResult() {
        return c;
    }

    @Override
    public boolean awaitsSecondSide() {
        return d && !c.back;
    }

    /** The first side read makes the front; another side read once the front is valid, the back. */
    @Override
    public boolean process(Frame frame) {
        if (frame.document == null) {
            if (b != null) b.c();
            return false;
        }
        if (frame.text == null) {
            return false;
        }
        if (!d) {
            c = new Result();
            c.read(frame);
            d = c.S() == null;
            e = frame.text;
            return true;
        }
        if (frame.text.equals(e)) {
            return false;
        }
        Result back = new Result();
        back.read(frame);
        String number = c.F();
        for (java.util.Map.Entry<String, String> e : back.f.entrySet()) {
            c.fill(e.getKey(), e.getValue());
        }
        if (back.m.z()) c.m = back.m;
        c.back = back.F().isEmpty() || back.F().equals(number);
        return true;
    }

    @Override
    public void reset() {
        c = new Result();
        d = false;
    }

    public static class Result extends BlinkIdRecognizer.Result {

        boolean back;

        @Override
        public boolean isValid() {
            return back && super.isValid();
        }
    }
}
