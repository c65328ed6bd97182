/* Stand-in for the closed scanning SDK (not served by any registry): recognizer of one side of an ID document: the fields printed on it (as 'name: value' lines of its code) and its MRZ */
package com.microblink.entities.recognizers.blinkid.generic;

import com.microblink.entities.recognizers.Frame;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.generic.classinfo.ClassInfo;
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.microblink.image.Image;
import com.microblink.results.date.DateResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlinkIdRecognizer extends Recognizer<BlinkIdRecognizer.Result> {

    NoDocumentCallback callback;
    Result result = new Result();

    public void setNoDocumentCallback(NoDocumentCallback callback) {
        this.callback = callback;
    }

    @Override
    public Result getResult() {
        return result;
    }

    @Override
    public boolean process(Frame frame) {
        if (frame.document == null) {
            if (callback != null) callback.onNoDocument();
            return false;
        }
        if (frame.text == null) {
            return false;
        }
        result = new Result();
        result.read(frame);
        return true;
    }

    @Override
    public void reset() {
        result = new Result();
    }

    public static class Result extends Recognizer.Result implements com.microblink.entities.recognizers.result.image.FaceImageResult, com.microblink.entities.recognizers.result.image.FullDocumentImageResult {

        final Map<String, String> fields = new HashMap<>();
        MrzResult mrz = MrzResult.parse(new ArrayList<String>());
        Image face, document;

        /** Reads the code's lines: 'name: value' fields and MRZ lines; the MRZ fills the fields the side does not print. */
        void read(Frame frame) {
            List<String> mrzLines = new ArrayList<>();
            for (String line : frame.text.split("\\r?\\n")) {
                int colon = line.indexOf(':');
                if (line.matches("[A-Z0-9<]{30}|[A-Z0-9<]{44}")) {
                    mrzLines.add(line);
                } else if (colon > 0) {
                    fields.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            if (!mrzLines.isEmpty()) {
                mrz = MrzResult.parse(mrzLines);
            }
            if (mrz.isMrzParsed()) {
                fill("firstName", mrz.getSecondaryId());
                fill("lastName", mrz.getPrimaryId());
                fill("documentNumber", mrz.getSanitizedDocumentNumber());
                fill("sex", mrz.getGender());
                fill("nationality", mrz.getNationalityName());
                if (mrz.getDateOfBirth().getDate() != null) fill("dateOfBirth", String.format("%02d.%02d.%04d", mrz.getDateOfBirth().getDate().getDay(), mrz.getDateOfBirth().getDate().getMonth(), mrz.getDateOfBirth().getDate().getYear()));
                if (mrz.getDateOfExpiry().getDate() != null) fill("dateOfExpiry", String.format("%02d.%02d.%04d", mrz.getDateOfExpiry().getDate().getDay(), mrz.getDateOfExpiry().getDate().getMonth(), mrz.getDateOfExpiry().getDate().getYear()));
            }
            fill("fullName", (value("firstName") + " " + value("lastName")).trim());
            document = frame.crop(0f, 0f, 1f, 1f);
            face = frame.crop(0.05f, 0.2f, 0.35f, 0.8f);
        }

        void fill(String key, String value) {
            if (value(key).isEmpty() && value != null) fields.put(key, value);
        }

        String value(String key) {
            String s = fields.get(key);
            return s == null ? "" : s;
        }

        @Override
        public boolean isValid() {
            return getProcessingStatus() == null && !fields.isEmpty();
        }

        /** The document number is mandatory. */
        public ProcessingStatus getProcessingStatus() {
            return !fields.isEmpty() && value("documentNumber").isEmpty() ? ProcessingStatus.MandatoryFieldMissing : null;
        }

        public String getFirstName() { return value("firstName"); }
        public String getLastName() { return value("lastName"); }
        public String getFullName() { return value("fullName"); }
        public String getAdditionalNameInformation() { return value("additionalNameInformation"); }
        public String getLocalizedName() { return value("localizedName"); }
        public String getSex() { return value("sex"); }
        public String getAddress() { return value("address"); }
        public String getAdditionalAddressInformation() { return value("additionalAddressInformation"); }
        public DateResult getDateOfBirth() { return DateResult.parse(fields.get("dateOfBirth")); }
        public DateResult getDateOfIssue() { return DateResult.parse(fields.get("dateOfIssue")); }
        public DateResult getDateOfExpiry() { return DateResult.parse(fields.get("dateOfExpiry")); }
        public boolean isDateOfExpiryPermanent() { return Boolean.parseBoolean(value("dateOfExpiryPermanent")); }
        public String getPlaceOfBirth() { return value("placeOfBirth"); }
        public String getNationality() { return value("nationality"); }
        public String getRace() { return value("race"); }
        public String getReligion() { return value("religion"); }
        public String getProfession() { return value("profession"); }
        public String getMaritalStatus() { return value("maritalStatus"); }
        public String getResidentialStatus() { return value("residentialStatus"); }
        public String getEmployer() { return value("employer"); }
        public String getDocumentNumber() { return value("documentNumber"); }
        public String getPersonalIdNumber() { return value("personalIdNumber"); }
        public String getDocumentAdditionalNumber() { return value("documentAdditionalNumber"); }
        public String getIssuingAuthority() { return value("issuingAuthority"); }
        public DriverLicenseDetailedInfo getDriverLicenseDetailedInfo() { return new DriverLicenseDetailedInfo(fields); }
        public ClassInfo getClassInfo() { return ClassInfo.of(mrz.getSanitizedIssuer(), mrz.getSanitizedDocumentCode()); }
        public MrzResult getMrzResult() { return mrz; }

        /** Years since the date of birth, or -1 when it is unknown. */
        public int getAge() {
            com.microblink.results.date.Date b = getDateOfBirth().getDate();
            if (b == null) return -1;
            java.util.Calendar now = java.util.Calendar.getInstance();
            int age = now.get(java.util.Calendar.YEAR) - b.getYear();
            if (now.get(java.util.Calendar.MONTH) + 1 < b.getMonth() || (now.get(java.util.Calendar.MONTH) + 1 == b.getMonth() && now.get(java.util.Calendar.DAY_OF_MONTH) < b.getDay())) age--;
            return age;
        }

        @Override
        public Image getFaceImage() { return face; }

        @Override
        public Image getFullDocumentImage() { return document; }
    }
}
