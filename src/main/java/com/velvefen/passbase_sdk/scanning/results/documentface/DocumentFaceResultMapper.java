/*
 * Records where the document and the face were found, each as the toString() text of its location
 * object; no other fields are extracted.
 */
package com.velvefen.passbase_sdk.scanning.results.documentface;

import com.microblink.entities.recognizers.blinkid.documentface.DocumentFaceRecognizer;
import com.velvefen.passbase_sdk.StringResources;
import com.velvefen.passbase_sdk.scanning.results.RecognizerResultMapper;

public class DocumentFaceResultMapper extends RecognizerResultMapper<DocumentFaceRecognizer.Result, DocumentFaceRecognizer> {
    @Override
    protected void extractResults(DocumentFaceRecognizer.Result result) {
        addEntry(StringResources.MBDocumentLocation, result.getDocumentLocation().toString());
        addEntry(StringResources.MBFaceLocation, result.getFaceLocation().toString());
    }
}
