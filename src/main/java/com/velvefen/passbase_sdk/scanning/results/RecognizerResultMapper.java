/*
 * Turns a recognizer result into a list of labelled entries. Subclasses supply the field
 * extraction and may call addMrzData to append machine-readable-zone fields. extractExtras appends
 * image entries before the inherited extra handling runs. Entries go either through the inherited
 * addEntry and addDateEntry helpers or straight into the inherited entries list through its
 * builder, so the order of calls sets the order of the entries.
 */
package com.velvefen.passbase_sdk.scanning.results;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.microblink.entities.recognizers.result.image.EncodedFaceImageResult;
import com.microblink.entities.recognizers.result.image.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.result.image.FaceImageResult;
import com.microblink.entities.recognizers.result.image.FullDocumentImageResult;
import com.velvefen.passbase_sdk.StringResources;
import com.velvefen.passbase_sdk.scanning.results.extraction.ResultEntry;
import com.velvefen.passbase_sdk.scanning.results.extraction.ResultExtractor;
import com.velvefen.passbase_sdk.scanning.recognition.extraction.images.face.FaceImageCollector;
import com.velvefen.passbase_sdk.scanning.recognition.extraction.images.extra.ExtraImageCollector;

import java.util.List;

/**
 * Generic over the result type and the recognizer that produces it, so each subclass receives an
 * already typed result in its extraction methods.
 */
public abstract class RecognizerResultMapper<ResultType extends Recognizer.Result, RecognizerType extends Recognizer<ResultType>> extends ResultExtractor<ResultType, RecognizerType> {

    /**
     * Appends MRZ fields in a fixed order. Both dates are passed as the inner value from
     * getDate(), and which document-number group is written depends on the document type.
     */
    protected void addMrzData(MrzResult result) {
        com.microblink.entities.recognizers.blinkid.mrtd.MrtdDocumentType documentType = result.getDocumentType();
        String documentTypeName = documentType.toString();
        addEntry(StringResources.PPDocumentType, documentTypeName);

        addEntry(StringResources.PPMRZParsed, result.isMrzParsed());
        addEntry(StringResources.PPMRZVerified, result.isMrzVerified());

        addEntry(StringResources.PPPrimaryId, result.getPrimaryId());
        addEntry(StringResources.PPSecondaryId, result.getSecondaryId());

        addDateEntry(StringResources.PPDateOfBirth, result.getDateOfBirth().getDate());

        // -1 marks an unknown age
        int age = result.getAge();
        if (age != -1) {
            addEntry(StringResources.PPAge, age);
        }
        addEntry(StringResources.PPSex, result.getGender());

        addEntry(StringResources.PPNationalityCode, result.getSanitizedNationality());
        addEntry(StringResources.PPNationality, result.getNationalityName());

        addEntry(StringResources.PPDocumentCode, result.getSanitizedDocumentCode());
        addEntry(StringResources.PPIssuerCode, result.getSanitizedIssuer());
        addEntry(StringResources.PPIssuer, result.getIssuerName());

        addDateEntry(StringResources.PPDateOfExpiry, result.getDateOfExpiry().getDate());

        addEntry(StringResources.PPOpt2, result.getSanitizedOpt2());
        addEntry(StringResources.PPMRZText, result.getMrzText());

        // Green cards get the alien, receipt and case numbers in place of the document number and
        // optional field 1; every other type, passports included, takes the else branch, so
        // exactly one of the two groups is written.
        if (documentType == com.microblink.entities.recognizers.blinkid.mrtd.MrtdDocumentType.MRTD_TYPE_GREEN_CARD) {
            addEntry(StringResources.PPAlienNumber, result.getAlienNumber());
            addEntry(StringResources.PPApplicationReceiptNumber, result.getApplicationReceiptNumber());
            addEntry(StringResources.PPImmigrantCaseNumber, result.getImmigrantCaseNumber());
        } else {
            addEntry(StringResources.PPDocumentNumber, result.getSanitizedDocumentNumber());
            addEntry(StringResources.PPOpt1, result.getSanitizedOpt1());
        }
    }

    @Override
    protected void extractExtras(ResultType result) {
        // Images are added first, so they come before anything the superclass appends; the
        // inherited entries list and builder are passed straight through.
        addImages(result, entries, builder);
        super.extractExtras(result);
    }

    /**
     * Each instanceof test is independent, so a result that implements several image interfaces
     * yields one entry per interface, in the order face, encoded face, full document, encoded full
     * document.
     */
    protected void addImages(Recognizer.Result result, List<ResultEntry> entries, ResultEntry.Builder builder) {
        if (result instanceof FaceImageResult) {
            entries.add(builder.buildImage(StringResources.MBFaceImage, ((FaceImageResult) result).getFaceImage()));
        }

        if (result instanceof EncodedFaceImageResult) {
            byte[] encodedFaceImage = ((EncodedFaceImageResult) result).getEncodedFaceImage();
            // Encoded images are skipped when null or empty, while the decoded image entries above
            // are added with no such check.
            if (hasBytes(encodedFaceImage)) {
                entries.add(builder.buildBytes(StringResources.MBEncodedFaceImage, encodedFaceImage));
            }
        }

        if (result instanceof FullDocumentImageResult) {
            entries.add(builder.buildImage(StringResources.MBFullDocumentImage, ((FullDocumentImageResult) result).getFullDocumentImage()));
        }

        if (result instanceof EncodedFullDocumentImageResult) {
            byte[] dewarpedDocumentImage = ((EncodedFullDocumentImageResult) result).getEncodedFullDocumentImage();
            if (hasBytes(dewarpedDocumentImage)) {
                entries.add(builder.buildBytes(StringResources.MBEncodedFullDocumentImage, dewarpedDocumentImage));
            }
        }

        // Both collectors run after the checks above for every result, whatever its type, and
        // receive the same result, list and builder.
        FaceImageCollector.collect(result, entries, builder);
        ExtraImageCollector.collect(result, entries, builder);
    }

    /**
     * False for null and for a zero-length array; true for an array of one byte or more.
     */
    protected static boolean hasBytes(byte[] bytes) {
        return bytes != null && bytes.length > 0;
    }
}
