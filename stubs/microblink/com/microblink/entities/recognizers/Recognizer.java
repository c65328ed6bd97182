/* Stand-in for the closed scanning SDK (not served by any registry): base of the recognizers */
package com.microblink.entities.recognizers;

public abstract class Recognizer<R extends Recognizer.Result> {

    public abstract R getResult();

    /** Reads one frame; true when this frame changed the result. */
    public abstract boolean process(Frame frame);

    /** True once the first side of a two-sided document is read and the other is awaited. */
    public boolean awaitsSecondSide() {
        return false;
    }

    public abstract void reset();

    public abstract static class Result {

        public abstract boolean isValid();
    }
}
