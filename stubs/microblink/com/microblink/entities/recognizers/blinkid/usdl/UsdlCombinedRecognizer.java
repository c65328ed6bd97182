/* Stand-in for the closed scanning SDK (not served by any registry): recognizer of US driver licences (front and barcode) */
package com.microblink.entities.recognizers.blinkid.usdl;

import com.microblink.entities.recognizers.Frame;
import com.microblink.entities.recognizers.Recognizer;

public class UsdlCombinedRecognizer extends Recognizer<UsdlCombinedRecognizer.Result> {

    private final Result result = new Result();

    @Override
    public Result getResult() {
        return result;
    }

    @Override
    public boolean process(Frame frame) {
        // Always false here, unlike the SDK recognizer.
        return false;
    }

    @Override
    public void reset() {
    }

    public static class Result extends Recognizer.Result {
        @Override
        public boolean isValid() {
            return false;
        }
    }
}
