/* Stand-in for the closed scanning SDK (not served by any registry): wrapper that keeps the frame on which its recognizer succeeded */
package com.microblink.entities.recognizers.successframe;

import com.microblink.entities.recognizers.Frame;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.image.Image;

public class SuccessFrameGrabberRecognizer extends Recognizer<SuccessFrameGrabberRecognizer.Result> {

    private final Recognizer<?> slave;
    private Result result = new Result(null);

    public SuccessFrameGrabberRecognizer(Recognizer<?> slave) {
        this.slave = slave;
    }

    public Recognizer<?> getSlaveRecognizer() {
        return slave;
    }

    @Override
    public Result getResult() {
        return result;
    }

    @Override
    public boolean awaitsSecondSide() {
        return slave.awaitsSecondSide();
    }

    @Override
    public boolean process(Frame frame) {
        boolean changed = slave.process(frame);
        if (changed && slave.getResult().isValid()) {
            result = new Result(new Image(frame.bitmap, frame.orientation));
            result.slave = slave;
        }
        return changed;
    }

    @Override
    public void reset() {
        slave.reset();
        result = new Result(null);
    }

    public static class Result extends Recognizer.Result {

        private final Image successFrame;
        Recognizer<?> slave;

        Result(Image frame) {
            this.successFrame = frame;
        }

        public Image getSuccessFrame() {
            return successFrame;
        }

        @Override
        public boolean isValid() {
            return slave != null && slave.getResult().isValid();
        }
    }
}
