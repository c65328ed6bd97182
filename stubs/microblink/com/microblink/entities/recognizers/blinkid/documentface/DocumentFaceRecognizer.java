/* Stand-in for the closed scanning SDK (not served by any registry): recognizer of where a document and the face on it are */
package com.microblink.entities.recognizers.blinkid.documentface;

import android.graphics.Rect;

import com.microblink.entities.recognizers.Frame;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.detection.DocumentDetectionCallback;
import com.microblink.entities.recognizers.detection.DocumentDetectionReporter;
import com.microblink.image.Image;

public class DocumentFaceRecognizer extends Recognizer<DocumentFaceRecognizer.Result> implements DocumentDetectionReporter {

    private DocumentDetectionCallback callback;
    private Result result = new Result();

    @Override
    public void setDocumentDetectionCallback(DocumentDetectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public Result getResult() {
        return result;
    }

    @Override
    public boolean process(Frame frame) {
        if (callback != null) callback.onDocumentDetection(frame.document != null);
        if (frame.document == null) {
            return false;
        }
        Rect d = frame.document;
        result = new Result();
        result.documentLocation = new Rect(d);
        // The face box here is a fixed fraction of the document box; the SDK's recognizer finds
        // the face in the image.
        result.faceLocation = new Rect(d.left + d.width() / 20, d.top + d.height() / 5, d.left + d.width() * 7 / 20, d.top + d.height() * 4 / 5);
        result.documentImage = frame.crop(0f, 0f, 1f, 1f);
        result.faceImage = frame.crop(0.05f, 0.2f, 0.35f, 0.8f);
        return true;
    }

    @Override
    public void reset() {
        result = new Result();
    }

    public static class Result extends Recognizer.Result implements com.microblink.entities.recognizers.result.image.FaceImageResult, com.microblink.entities.recognizers.result.image.FullDocumentImageResult {

        Rect documentLocation, faceLocation;
        Image documentImage, faceImage;

        public Rect getDocumentLocation() { return documentLocation; }
        public Rect getFaceLocation() { return faceLocation; }

        @Override
        public Image getFullDocumentImage() { return documentImage; }

        @Override
        public Image getFaceImage() { return faceImage; }

        @Override
        public boolean isValid() {
            return documentLocation != null;
        }
    }
}
