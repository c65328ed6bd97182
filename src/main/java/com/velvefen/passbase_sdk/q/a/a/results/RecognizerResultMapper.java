package com.velvefen.passbase_sdk.q.a.a.results;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.microblink.entities.recognizers.d.g.c;
import com.microblink.entities.recognizers.d.g.d;
import com.microblink.entities.recognizers.d.g.f;
import com.microblink.entities.recognizers.d.g.g;
import com.velvefen.passbase_sdk.StringResources;
import com.velvefen.passbase_sdk.scanning.results.extraction.ResultEntry;
import com.velvefen.passbase_sdk.scanning.results.extraction.ResultExtractor;
import com.velvefen.passbase_sdk.scanning.recognition.extraction.images.face.FaceImageCollector;
import com.velvefen.passbase_sdk.scanning.recognition.extraction.images.extra.ExtraImageCollector;

import java.util.List;

/**
 * Base mapper that turns a recognizer result into ordered result entries, adding shared MRZ fields
 * and any images the result type carries.
 */
public abstract class RecognizerResultMapper<ResultType extends Recognizer.Result, RecognizerType extends Recognizer<ResultType>> extends ResultExtractor<ResultType, RecognizerType> {

    /**
     * Adds MRZ fields in a fixed order; green cards get alien, receipt and case numbers in place
     * of document number and optional field one.
     */
    protected void addMrzData(MrzResult result) {
        com.microblink.entities.recognizers.blinkid.mrtd.a documentType = result.h();
        String documentTypeName = documentType.toString();
        addEntry(StringResources.PPDocumentType, documentTypeName);

        addEntry(StringResources.PPMRZParsed, result.z());
        addEntry(StringResources.PPMRZVerified, result.A());

        addEntry(StringResources.PPPrimaryId, result.r());
        addEntry(StringResources.PPSecondaryId, result.y());

        addDateEntry(StringResources.PPDateOfBirth, result.d().a());

        // -1 marks an unknown age
        int age = result.a();
        if (age != -1) {
            addEntry(StringResources.PPAge, age);
        }
        addEntry(StringResources.PPSex, result.i());

        addEntry(StringResources.PPNationalityCode, result.v());
        addEntry(StringResources.PPNationality, result.o());

        addEntry(StringResources.PPDocumentCode, result.s());
        addEntry(StringResources.PPIssuerCode, result.u());
        addEntry(StringResources.PPIssuer, result.l());

        addDateEntry(StringResources.PPDateOfExpiry, result.e().a());

        addEntry(StringResources.PPOpt2, result.x());
        addEntry(StringResources.PPMRZText, result.m());

        // Only the green card type takes the first branch; every other document type, including
        // passports, takes the else branch.
        if (documentType == com.microblink.entities.recognizers.blinkid.mrtd.a.MRTD_TYPE_GREEN_CARD) {
            addEntry(StringResources.PPAlienNumber, result.b());
            addEntry(StringResources.PPApplicationReceiptNumber, result.c());
            addEntry(StringResources.PPImmigrantCaseNumber, result.j());
        } else {
            addEntry(StringResources.PPDocumentNumber, result.t());
            addEntry(StringResources.PPOpt1, result.w());
        }
    }

    @Override
    protected void extractExtras(ResultType result) {
        // Images are added before the superclass extras, so image entries come ahead of whatever
        // the superclass appends.
        addImages(result, entries, builder);
        super.extractExtras(result);
    }

    /**
     * Each check is independent, so a result matching several of these types gets one entry per
     * matching type, in the order written here.
     */
    protected void addImages(Recognizer.Result result, List<ResultEntry> entries, ResultEntry.Builder builder) {
        if (result instanceof f) {
            entries.add(builder.buildImage(StringResources.MBFaceImage, ((f) result).r()));
        }

        if (result instanceof c) {
            byte[] encodedFaceImage = ((c) result).k();
            // Null or empty encoded images are skipped so no empty byte entry is produced.
            if (hasBytes(encodedFaceImage)) {
                entries.add(builder.buildBytes(StringResources.MBEncodedFaceImage, encodedFaceImage));
            }
        }

        if (result instanceof g) {
            entries.add(builder.buildImage(StringResources.MBFullDocumentImage, ((g) result).a()));
        }

        if (result instanceof d) {
            byte[] dewarpedDocumentImage = ((d) result).l();
            if (hasBytes(dewarpedDocumentImage)) {
                entries.add(builder.buildBytes(StringResources.MBEncodedFullDocumentImage, dewarpedDocumentImage));
            }
        }

        // The collectors run after the type checks, so their entries always follow the images
        // added above.
        FaceImageCollector.collect(result, entries, builder);
        ExtraImageCollector.collect(result, entries, builder);
    }

    /**
     * True only for a non-null array with at least one byte.
     */
    protected static boolean hasBytes(byte[] bytes) {
        return bytes != null && bytes.length > 0;
    }
}
