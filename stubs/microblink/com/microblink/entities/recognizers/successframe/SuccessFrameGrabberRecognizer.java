/* Stand-in for the closed scanning SDK (not served by any registry): wrapper that keeps the frame on which its recognizer succeeded */
package com.microblink.entities.recognizers.successframe;

import com.microblink.entities.recognizers.Frame;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.image.Image;

public class SuccessFrameGrabberRecognizer extends Recognizer<SuccessFrameGrabberRecognizer.Result> {

    private final Recognizer<?> a;
    private Result b = new Result(null);

    public SuccessFrameGrabberRecognizer(Recognizer<?> slave) {
        this.a = slave;
    }

    public Recognizer<?> n() {
        return a;
    }

    public Recognizer<?> getSlaveRecognizer() {
        return a;
    }

    @Override
    public Result getResult() {
        return b;
    }

    @Override
    public boolean awaitsSecondSide() {
        return a.awaitsSecondSide();
    }

    @Override
    public boolean process(Frame frame) {
        boolean changed = a.process(frame);
        if (changed && a.getResult().isValid()) {
            b = new Result(new Image(frame.bitmap, frame.orientation));
            b.a = a;
        }
        return changed;
    }

    @Override
    public void reset() {
        a.reset();
        b = new Result(null);
    }

    public static class Result extends Recognizer.Result {

        private final Image c;
        Recognizer<?> a;

        Result(Image frame) {
            this.c = frame;
        }

        public Image getSuccessFrame() {
            return c;
        }

        @Override
        public boolean isValid() {
            return a != null && a.getResult().isValid();
        }
    }
}
