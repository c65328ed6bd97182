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

    a callback;
    Result result = new Result();

    public void a(a callback) {
        this.callback = callback;
    }

    @Override
    public Result getResult() {
        return result;
    }

    @Override
    public boolean process(Frame frame) {
        if (frame.document == null) {
            if (callback != null) callback.c();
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

        final Map<String, String> f = new HashMap<>();
        MrzResult m = MrzResult.parse(new ArrayList<String>());
        Image face, document;

        /** Reads the code's lines: 'name: value' fields and MRZ lines; the MRZ fills the fields the side does not print. */
        void read(Frame frame) {
            List<String> mrz = new ArrayList<>();
            for (String line : frame.text.split("\\r?\\n")) {
                int colon = line.indexOf(':');
                if (line.matches("[A-Z0-9<]{30}|[A-Z0-9<]{44}")) {
                    mrz.add(line);
                } else if (colon > 0) {
                    f.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            if (!mrz.isEmpty()) {
                m = MrzResult.parse(mrz);
            }
            if (m.isMrzParsed()) {
                fill("firstName", m.getSecondaryId());
                fill("lastName", m.getPrimaryId());
                fill("documentNumber", m.getSanitizedDocumentNumber());
                fill("sex", m.getGender());
                fill("nationality", m.getNationalityName());
                if (m.getDateOfBirth().getDate() != null) fill("dateOfBirth", String.format("%02d.%02d.%04d", m.getDateOfBirth().getDate().getDay(), m.getDateOfBirth().getDate().getMonth(), m.getDateOfBirth().getDate().getYear()));
                if (m.getDateOfExpiry().getDate() != null) fill("dateOfExpiry", String.format("%02d.%02d.%04d", m.getDateOfExpiry().getDate().getDay(), m.getDateOfExpiry().getDate().getMonth(), m.getDateOfExpiry().getDate().getYear()));
            }
            fill("fullName", (v("firstName") + " " + v("lastName")).trim());
            document = frame.crop(0f, 0f, 1f, 1f);
            face = frame.crop(0.05f, 0.2f, 0.35f, 0.8f);
        }

        void fill(String key, String value) {
            if (v(key).isEmpty() && value != null) f.put(key, value);
        }

        String v(String key) {
            String s = f.get(key);
            return s == null ? "" : s;
        }

        @Override
        public boolean isValid() {
            return getProcessingStatus() == null && !f.isEmpty();
        }

        /** The document number is mandatory. */
        public d getProcessingStatus() {
            return !f.isEmpty() && v("documentNumber").isEmpty() ? d.MandatoryFieldMissing : null;
        }

        public String I() { return v("firstName"); }
        public String L() { return v("lastName"); }
        public String J() { return v("fullName"); }
        public String x() { return v("additionalNameInformation"); }
        public String M() { return v("localizedName"); }
        public String X() { return v("sex"); }
        public String y() { return v("address"); }
        public String w() { return v("additionalAddressInformation"); }
        public DateResult B() { return DateResult.parse(f.get("dateOfBirth")); }
        public DateResult D() { return DateResult.parse(f.get("dateOfIssue")); }
        public DateResult C() { return DateResult.parse(f.get("dateOfExpiry")); }
        public boolean Y() { return Boolean.parseBoolean(v("dateOfExpiryPermanent")); }
        public String R() { return v("placeOfBirth"); }
        public String P() { return v("nationality"); }
        public String U() { return v("race"); }
        public String V() { return v("religion"); }
        public String T() { return v("profession"); }
        public String N() { return v("maritalStatus"); }
        public String W() { return v("residentialStatus"); }
        public String H() { return v("employer"); }
        public String F() { return v("documentNumber"); }
        public String Q() { return v("personalIdNumber"); }
        public String E() { return v("documentAdditionalNumber"); }
        public String K() { return v("issuingAuthority"); }
        public DriverLicenseDetailedInfo G() { return new DriverLicenseDetailedInfo(f); }
        public ClassInfo A() { return ClassInfo.of(m.getSanitizedIssuer(), m.getSanitizedDocumentCode()); }
        public MrzResult O() { return m; }

        /** Years since the date of birth, or -1 when it is unknown. */
        public int z() {
            com.microblink.results.date.Date b = B().getDate();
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
