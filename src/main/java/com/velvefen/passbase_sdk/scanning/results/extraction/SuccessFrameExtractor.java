/*
 * Expands a success-frame result into the entries of its wrapped recognizer and then adds the
 * captured frame image last.
 */
package com.velvefen.passbase_sdk.scanning.results.extraction;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.successframe.SuccessFrameGrabberRecognizer;
import com.velvefen.passbase_sdk.StringResources;

public class SuccessFrameExtractor extends ResultExtractor<SuccessFrameGrabberRecognizer.Result, SuccessFrameGrabberRecognizer> {


    @Override
    protected void extractResults(SuccessFrameGrabberRecognizer.Result result) {
        Recognizer slaveRecognizer = recognizer.getSlaveRecognizer();
        // Needs ExtractorHolder to have been set. A wrapped recognizer whose class is not
        // registered makes this lookup throw.
        ResultExtractor subResultExtractor = ExtractorHolder.getRegistry().getExtractor(slaveRecognizer);

        entries.addAll(subResultExtractor.extract(context, slaveRecognizer));
        entries.add(builder.buildImage(StringResources.PPSuccessFrame, recognizer.getResult().getSuccessFrame()));
    }
}
