package com.velvefen.passbase_sdk.scanning.results.blinkid;

import com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer;
import com.microblink.entities.recognizers.blinkid.generic.DriverLicenseDetailedInfo;
import com.microblink.entities.recognizers.blinkid.generic.classinfo.ClassInfo;
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.velvefen.passbase_sdk.StringResources;
import com.velvefen.passbase_sdk.scanning.results.RecognizerResultMapper;

/**
 * Maps a single-side result to individual entries; driver licence details are added only when
 * present, and MRZ data only when parsed.
 */
public class BlinkIdResultMapper extends RecognizerResultMapper<BlinkIdRecognizer.Result, BlinkIdRecognizer> {
    @Override
    protected void extractResults(BlinkIdRecognizer.Result result) {
        addEntry(StringResources.PPFirstName, result.I());
        addEntry(StringResources.PPLastName, result.L());
        addEntry(StringResources.PPFullName, result.J());
        addEntry(StringResources.PPAdditionalNameInformation, result.x());
        addEntry(StringResources.PPLocalizedName, result.M());

        addEntry(StringResources.PPSex, result.X());

        addEntry(StringResources.PPAddress, result.y());
        addEntry(StringResources.PPAdditionalAddressInformation, result.w());

        addDateEntry(StringResources.PPDateOfBirth, result.B());
        // -1 marks an unknown age
        int age = result.z();
        if (age != -1) {
            addEntry(StringResources.PPAge, age);
        }

        addDateEntry(StringResources.PPIssueDate, result.D());
        addDateEntry(StringResources.PPDateOfExpiry, result.C());
        addEntry(StringResources.PPDateOfExpiryPermanent, result.Y());

        addEntry(StringResources.PPPlaceOfBirth, result.R());
        addEntry(StringResources.PPNationality, result.P());

        addEntry(StringResources.PPRace, result.U());
        addEntry(StringResources.PPReligion, result.V());
        addEntry(StringResources.PPProfession, result.T());
        addEntry(StringResources.PPMaritalStatus, result.N());
        addEntry(StringResources.PPResidentialStatus, result.W());

        addEntry(StringResources.PPEmployer, result.H());

        addEntry(StringResources.PPDocumentNumber, result.F());
        addEntry(StringResources.PPPersonalNumber, result.Q());
        addEntry(StringResources.PPDocumentAdditionalNumber, result.E());

        addEntry(StringResources.PPIssuingAuthority, result.K());

        DriverLicenseDetailedInfo driverLicenseDetailedInfo = result.G();
        // The three licence fields are added only when isEmpty() is false; otherwise none of them are
        // written.
        if (!driverLicenseDetailedInfo.isEmpty()) {
            addEntry(StringResources.PPRestrictions, driverLicenseDetailedInfo.getRestrictions());
            addEntry(StringResources.PPEndorsements, driverLicenseDetailedInfo.getEndorsements());
            addEntry(StringResources.PPVehicleClass, driverLicenseDetailedInfo.getVehicleClass());
        }

        ClassInfo classInfo = result.A();
        // Class info names are written as raw enum names, unlike the combined mapper, which
        // reformats the country name.
        addEntry(StringResources.PPClassInfoCountry, classInfo.getCountry().name());
        addEntry(StringResources.PPClassInfoRegion, classInfo.getRegion().name());
        addEntry(StringResources.PPClassInfoType, classInfo.getType().name());

        MrzResult mrzResult = result.O();
        // MRZ entries are added only when the MRZ was parsed, so unparsed MRZ data produces no MRZ
        // entries at all.
        if (mrzResult.isMrzParsed()) {
            addMrzData(mrzResult);
        }
    }
}
