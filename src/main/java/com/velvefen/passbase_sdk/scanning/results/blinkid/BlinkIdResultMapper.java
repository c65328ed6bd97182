/*
 * Maps a single-side generic document result to flat labelled entries, one per visual-zone field,
 * then adds licence details, class info and MRZ data when they are present. Nothing is nested or
 * serialized. Each value goes through the inherited addEntry or addDateEntry helpers, in the order
 * written, so that order sets the order of the entries.
 */
package com.velvefen.passbase_sdk.scanning.results.blinkid;

import com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer;
import com.microblink.entities.recognizers.blinkid.generic.DriverLicenseDetailedInfo;
import com.microblink.entities.recognizers.blinkid.generic.classinfo.ClassInfo;
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.velvefen.passbase_sdk.StringResources;
import com.velvefen.passbase_sdk.scanning.results.RecognizerResultMapper;

public class BlinkIdResultMapper extends RecognizerResultMapper<BlinkIdRecognizer.Result, BlinkIdRecognizer> {
    @Override
    protected void extractResults(BlinkIdRecognizer.Result result) {
        addEntry(StringResources.PPFirstName, result.getFirstName());
        addEntry(StringResources.PPLastName, result.getLastName());
        addEntry(StringResources.PPFullName, result.getFullName());
        addEntry(StringResources.PPAdditionalNameInformation, result.getAdditionalNameInformation());
        addEntry(StringResources.PPLocalizedName, result.getLocalizedName());

        addEntry(StringResources.PPSex, result.getSex());

        addEntry(StringResources.PPAddress, result.getAddress());
        addEntry(StringResources.PPAdditionalAddressInformation, result.getAdditionalAddressInformation());

        // Dates are passed as the whole date result, whereas addMrzData passes the inner value
        // from getDate().
        addDateEntry(StringResources.PPDateOfBirth, result.getDateOfBirth());
        // -1 marks an unknown age
        int age = result.getAge();
        if (age != -1) {
            addEntry(StringResources.PPAge, age);
        }

        addDateEntry(StringResources.PPIssueDate, result.getDateOfIssue());
        addDateEntry(StringResources.PPDateOfExpiry, result.getDateOfExpiry());
        // The permanent-expiry flag is written even when no expiry date was read, so both date and
        // flag always appear together.
        addEntry(StringResources.PPDateOfExpiryPermanent, result.isDateOfExpiryPermanent());

        addEntry(StringResources.PPPlaceOfBirth, result.getPlaceOfBirth());
        addEntry(StringResources.PPNationality, result.getNationality());

        addEntry(StringResources.PPRace, result.getRace());
        addEntry(StringResources.PPReligion, result.getReligion());
        addEntry(StringResources.PPProfession, result.getProfession());
        addEntry(StringResources.PPMaritalStatus, result.getMaritalStatus());
        addEntry(StringResources.PPResidentialStatus, result.getResidentialStatus());

        addEntry(StringResources.PPEmployer, result.getEmployer());

        addEntry(StringResources.PPDocumentNumber, result.getDocumentNumber());
        addEntry(StringResources.PPPersonalNumber, result.getPersonalIdNumber());
        addEntry(StringResources.PPDocumentAdditionalNumber, result.getDocumentAdditionalNumber());

        addEntry(StringResources.PPIssuingAuthority, result.getIssuingAuthority());

        DriverLicenseDetailedInfo driverLicenseDetailedInfo = result.getDriverLicenseDetailedInfo();
        // The three licence fields are added only when isEmpty() is false; otherwise none of them are
        // written.
        if (!driverLicenseDetailedInfo.isEmpty()) {
            addEntry(StringResources.PPRestrictions, driverLicenseDetailedInfo.getRestrictions());
            addEntry(StringResources.PPEndorsements, driverLicenseDetailedInfo.getEndorsements());
            addEntry(StringResources.PPVehicleClass, driverLicenseDetailedInfo.getVehicleClass());
        }

        ClassInfo classInfo = result.getClassInfo();
        // Class info is stored as raw enum names, with no recasing of the country.
        addEntry(StringResources.PPClassInfoCountry, classInfo.getCountry().name());
        addEntry(StringResources.PPClassInfoRegion, classInfo.getRegion().name());
        addEntry(StringResources.PPClassInfoType, classInfo.getType().name());

        MrzResult mrzResult = result.getMrzResult();
        // MRZ entries are added only when the MRZ was parsed, so a document without a readable MRZ
        // contributes no MRZ fields at all, not even the parsed flag itself.
        if (mrzResult.isMrzParsed()) {
            addMrzData(mrzResult);
        }
    }
}
