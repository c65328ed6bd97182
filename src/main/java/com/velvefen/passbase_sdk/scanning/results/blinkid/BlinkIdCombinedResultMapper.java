/*
 * Packs a combined front-and-back document result into one JSON string, stored under the single
 * entry key total_result, and also appends the MRZ entries through addMrzData. The JSON holds the
 * visual-zone fields, driver licence details, three date objects, class info and an mrzData
 * object, wrapped as data.result. All building happens inside one try block, and addEntry is its
 * last statement. A JSONException thrown at any step therefore leaves no total_result entry, while
 * MRZ entries already appended by addMrzData are not undone.
 */
package com.velvefen.passbase_sdk.scanning.results.blinkid;

import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer;
import com.microblink.entities.recognizers.blinkid.generic.DriverLicenseDetailedInfo;
import com.microblink.entities.recognizers.blinkid.generic.classinfo.ClassInfo;
import com.velvefen.passbase_sdk.scanning.results.RecognizerResultMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class BlinkIdCombinedResultMapper extends RecognizerResultMapper<BlinkIdCombinedRecognizer.Result, BlinkIdCombinedRecognizer> {
    @Override
    protected void extractResults(BlinkIdCombinedRecognizer.Result result) {
        // Both objects are fetched up front and read later, when their JSON parts are built.
        DriverLicenseDetailedInfo driverLicenseDetailedInfo = result.getDriverLicenseDetailedInfo();
        ClassInfo classInfo = result.getClassInfo();


        JSONObject finalResult = new JSONObject();
        try {
            // Passports take their names from the MRZ, with the secondary ID as first name and the
            // primary ID as last name; every other document type uses the visual-zone first and
            // last name.
            if (result.getMrzResult().getDocumentType().name().equals("MRTD_TYPE_PASSPORT")) {
                finalResult.put("firstName", result.getMrzResult().getSecondaryId());
                finalResult.put("lastName", result.getMrzResult().getPrimaryId());
            } else {
                finalResult.put("firstName", result.getFirstName());
                finalResult.put("lastName", result.getLastName());
            }
            finalResult.put("documentNumber", result.getDocumentNumber());
            finalResult.put("religion", result.getReligion());
            finalResult.put("residentialStatus", result.getResidentialStatus());
            finalResult.put("placeOfBirth", result.getPlaceOfBirth());
            finalResult.put("sex", result.getSex());
            finalResult.put("maritalStatus", result.getMaritalStatus());
            finalResult.put("personalIdNumber", result.getPersonalIdNumber());
            finalResult.put("additionalNameInformation", result.getAdditionalNameInformation());
            finalResult.put("race", result.getRace());
            finalResult.put("nationality", result.getNationality());
            finalResult.put("documentAdditionalNumber", result.getDocumentAdditionalNumber());
            finalResult.put("employer", result.getEmployer());
            finalResult.put("profession", result.getProfession());
            finalResult.put("localizedName", result.getLocalizedName());
            finalResult.put("additionalAddressInformation", result.getAdditionalAddressInformation());
            // The boolean and the age are stored as strings, not JSON literals. Unlike addMrzData,
            // an unknown age of -1 is not filtered out, so it appears as the string -1.
            finalResult.put("dateOfExpiryPermanent", String.valueOf(result.isDateOfExpiryPermanent()));
            finalResult.put("issuingAuthority", result.getIssuingAuthority());
            finalResult.put("fullName", result.getFullName());
            finalResult.put("address", result.getAddress());
            finalResult.put("age", String.valueOf(result.getAge()));
            // The three licence fields are always written here, even for documents that carry no
            // licence details.
            JSONObject driverLicenceDetailInfoObject = new JSONObject();
            driverLicenceDetailInfoObject.put("vehicleClass", driverLicenseDetailedInfo.getVehicleClass());
            driverLicenceDetailInfoObject.put("restrictions", driverLicenseDetailedInfo.getRestrictions());
            driverLicenceDetailInfoObject.put("endorsements", driverLicenseDetailedInfo.getEndorsements());
            finalResult.put("driverLicenseDetailedInfo", driverLicenceDetailInfoObject);
            JSONObject dateOfBirthObject = new JSONObject();
            dateOfBirthObject.put("originalString", result.getDateOfBirth().getOriginalDateString());
            // When a date could not be parsed, getDate() is null and day, month and year fall back
            // to the number 0, whereas parsed parts are stored as strings, so readers must accept
            // both types. The original string is kept in either case.
            if (result.getDateOfBirth().getDate() != null) {
                dateOfBirthObject.put("day", String.valueOf(result.getDateOfBirth().getDate().getDay()));
                dateOfBirthObject.put("month", String.valueOf(result.getDateOfBirth().getDate().getMonth()));
                dateOfBirthObject.put("year", String.valueOf(result.getDateOfBirth().getDate().getYear()));
            } else {
                dateOfBirthObject.put("day", 0);
                dateOfBirthObject.put("month", 0);
                dateOfBirthObject.put("year", 0);
            }
            finalResult.put("dateOfBirth", dateOfBirthObject);
            JSONObject dateOfExpiryObject = new JSONObject();
            dateOfExpiryObject.put("originalString", result.getDateOfExpiry().getOriginalDateString());
            if (result.getDateOfExpiry().getDate() != null) {
                dateOfExpiryObject.put("day", String.valueOf(result.getDateOfExpiry().getDate().getDay()));
                dateOfExpiryObject.put("month", String.valueOf(result.getDateOfExpiry().getDate().getMonth()));
                dateOfExpiryObject.put("year", String.valueOf(result.getDateOfExpiry().getDate().getYear()));
            } else {
                dateOfExpiryObject.put("day", 0);
                dateOfExpiryObject.put("month", 0);
                dateOfExpiryObject.put("year", 0);
            }
            finalResult.put("dateOfExpiry", dateOfExpiryObject);
            JSONObject classInfoObject = new JSONObject();
            // Only the country is recased: the first character goes to upper case and the rest to
            // lower case, so a name ABC_DE becomes Abc_de with the underscore kept. Region and
            // type keep their raw enum names.
            String countryName = classInfo.getCountry().name();
            String formattedCountryName = countryName.substring(0, 1).toUpperCase() + countryName.substring(1).toLowerCase();
            classInfoObject.put("country", formattedCountryName);
            classInfoObject.put("region", classInfo.getRegion().name());
            classInfoObject.put("type", classInfo.getType().name());
            finalResult.put("classInfo", classInfoObject);
            JSONObject dateOfIssueObject = new JSONObject();
            dateOfIssueObject.put("originalString", result.getDateOfIssue().getOriginalDateString());
            if (result.getDateOfIssue().getDate() != null) {
                dateOfIssueObject.put("day", String.valueOf(result.getDateOfIssue().getDate().getDay()));
                dateOfIssueObject.put("month", String.valueOf(result.getDateOfIssue().getDate().getMonth()));
                dateOfIssueObject.put("year", String.valueOf(result.getDateOfIssue().getDate().getYear()));
            } else {
                dateOfIssueObject.put("day", 0);
                dateOfIssueObject.put("month", 0);
                dateOfIssueObject.put("year", 0);
            }
            finalResult.put("dateOfIssue", dateOfIssueObject);
            // MRZ entries are appended here as separate entries whether or not the MRZ was parsed,
            // before the JSON copy of the same data is built.
            addMrzData(result.getMrzResult());
            // mrzData holds both the raw and the sanitized form of the document number, issuer,
            // nationality, document code and optional fields, and stores its booleans as strings.
            JSONObject mrzDataObject = new JSONObject();
            mrzDataObject.put("documentNumber", result.getMrzResult().getDocumentNumber());
            mrzDataObject.put("sanitizedIssuer", result.getMrzResult().getSanitizedIssuer());
            mrzDataObject.put("sanitizedDocumentCode", result.getMrzResult().getSanitizedDocumentCode());
            mrzDataObject.put("applicationReceiptNumber", result.getMrzResult().getApplicationReceiptNumber());
            mrzDataObject.put("sanitizedOpt1", result.getMrzResult().getSanitizedOpt1());
            mrzDataObject.put("sanitizedOpt2", result.getMrzResult().getSanitizedOpt2());
            mrzDataObject.put("opt1", result.getMrzResult().getOpt1());
            mrzDataObject.put("rawMRZString", result.getMrzResult().getMrzText());
            mrzDataObject.put("nationality", result.getMrzResult().getNationality());
            mrzDataObject.put("dateOfExpiry", result.getMrzResult().getDateOfExpiry().getOriginalDateString());
            mrzDataObject.put("verified", String.valueOf(result.getMrzResult().isMrzVerified()));
            mrzDataObject.put("nationalityName", result.getMrzResult().getNationalityName());
            mrzDataObject.put("immigrantCaseNumber", result.getMrzResult().getImmigrantCaseNumber());
            mrzDataObject.put("issuer", result.getMrzResult().getIssuer());
            mrzDataObject.put("issuerName", result.getMrzResult().getIssuerName());
            mrzDataObject.put("opt2", result.getMrzResult().getOpt2());
            mrzDataObject.put("gender", result.getMrzResult().getGender());
            mrzDataObject.put("primaryID", result.getMrzResult().getPrimaryId());
            mrzDataObject.put("parsed", String.valueOf(result.getMrzResult().isMrzParsed()));
            mrzDataObject.put("sanitizedNationality", result.getMrzResult().getSanitizedNationality());
            mrzDataObject.put("documentCode", result.getMrzResult().getDocumentCode());
            mrzDataObject.put("secondaryID", result.getMrzResult().getSecondaryId());
            mrzDataObject.put("alienNumber", result.getMrzResult().getAlienNumber());
            mrzDataObject.put("sanitizedDocumentNumber", result.getMrzResult().getSanitizedDocumentNumber());
            // Strips the MRTD_ prefix, so MRTD_TYPE_PASSPORT is stored as TYPE_PASSPORT.
            mrzDataObject.put("documentType", result.getMrzResult().getDocumentType().name().replace("MRTD_", ""));
            JSONObject dateOfBirthObjectMrz = new JSONObject();
            dateOfBirthObjectMrz.put("originalString", result.getMrzResult().getDateOfBirth().getOriginalDateString());
            if (result.getMrzResult().getDateOfBirth().getDate() != null) {
                // In this date object the parsed day, month and year are put as numbers, whereas
                // the other date objects store them as strings.
                dateOfBirthObjectMrz.put("day", result.getMrzResult().getDateOfBirth().getDate().getDay());
                dateOfBirthObjectMrz.put("month", result.getMrzResult().getDateOfBirth().getDate().getMonth());
                dateOfBirthObjectMrz.put("year", result.getMrzResult().getDateOfBirth().getDate().getYear());
            } else {
                dateOfBirthObjectMrz.put("day", 0);
                dateOfBirthObjectMrz.put("month", 0);
                dateOfBirthObjectMrz.put("year", 0);
            }
            mrzDataObject.put("dateOfBirth", dateOfBirthObjectMrz);
            JSONObject dateOfExpiryObjectMrz = new JSONObject();
            dateOfExpiryObjectMrz.put("originalString", result.getMrzResult().getDateOfExpiry().getOriginalDateString());
            if (result.getMrzResult().getDateOfExpiry().getDate() != null) {
                dateOfExpiryObjectMrz.put("day", String.valueOf(result.getMrzResult().getDateOfExpiry().getDate().getDay()));
                dateOfExpiryObjectMrz.put("month", String.valueOf(result.getMrzResult().getDateOfExpiry().getDate().getMonth()));
                dateOfExpiryObjectMrz.put("year", String.valueOf(result.getMrzResult().getDateOfExpiry().getDate().getYear()));
            } else {
                dateOfExpiryObjectMrz.put("day", 0);
                dateOfExpiryObjectMrz.put("month", 0);
                dateOfExpiryObjectMrz.put("year", 0);
            }
            // JSONObject.put replaces the earlier value under the same key, so mrzData ends up
            // holding this nested object as dateOfExpiry, not the original string.
            mrzDataObject.put("dateOfExpiry", dateOfExpiryObjectMrz);
            finalResult.put("mrzData", mrzDataObject);

            // The wrapping yields {"data":{"result":{...}}}, which is serialized once into the
            // entry value.
            JSONObject resultObject = new JSONObject();
            resultObject.put("result", finalResult);

            JSONObject dataObject = new JSONObject();
            dataObject.put("data", resultObject);

            addEntry("total_result", dataObject.toString());
        } catch (
                JSONException e) {
            // The exception is only printed; the method returns normally, with no total_result
            // entry added.
            e.printStackTrace();
        }
    }
}
