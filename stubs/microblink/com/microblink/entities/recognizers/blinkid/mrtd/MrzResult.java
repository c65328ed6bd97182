/* Stand-in for the closed scanning SDK (not served by any registry): the machine-readable zone (ICAO 9303, TD1 and TD3) parsed and checked */
package com.microblink.entities.recognizers.blinkid.mrtd;

import com.microblink.results.date.Date;
import com.microblink.results.date.DateResult;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MrzResult {

    private String raw = "", code = "", issuer = "", number = "", nationality = "", sex = "", opt1 = "", opt2 = "", primary = "", secondary = "";
    private String birth = "", expiry = "";
    private boolean parsed, verified;

    /** Parses two 44-character lines (TD3) or three 30-character lines (TD1); anything else stays unparsed. */
    public static MrzResult parse(List<String> lines) {
        MrzResult r = new MrzResult();
        if (lines.size() == 2 && lines.get(0).length() == 44 && lines.get(1).length() == 44) {
            String l1 = lines.get(0), l2 = lines.get(1);
            r.code = l1.substring(0, 2); r.issuer = l1.substring(2, 5); r.names(l1.substring(5));
            r.number = l2.substring(0, 9); r.nationality = l2.substring(10, 13); r.birth = l2.substring(13, 19);
            r.sex = l2.substring(20, 21); r.expiry = l2.substring(21, 27); r.opt1 = l2.substring(28, 42);
            r.verified = check(l2.substring(0, 9), l2.charAt(9)) && check(r.birth, l2.charAt(19)) && check(r.expiry, l2.charAt(27))
                    && check(l2.substring(0, 10) + l2.substring(13, 20) + l2.substring(21, 43), l2.charAt(43));
        } else if (lines.size() == 3 && lines.get(0).length() == 30 && lines.get(1).length() == 30 && lines.get(2).length() == 30) {
            String l1 = lines.get(0), l2 = lines.get(1);
            r.code = l1.substring(0, 2); r.issuer = l1.substring(2, 5); r.number = l1.substring(5, 14); r.opt1 = l1.substring(15, 30);
            r.birth = l2.substring(0, 6); r.sex = l2.substring(7, 8); r.expiry = l2.substring(8, 14); r.nationality = l2.substring(15, 18);
            r.opt2 = l2.substring(18, 29); r.names(lines.get(2));
            r.verified = check(r.number, l1.charAt(14)) && check(r.birth, l2.charAt(6)) && check(r.expiry, l2.charAt(14))
                    && check(l1.substring(5, 30) + l2.substring(0, 7) + l2.substring(8, 15) + l2.substring(18, 29), l2.charAt(29));
        } else {
            return r;
        }
        r.raw = String.join("\n", lines) + "\n";
        r.parsed = true;
        return r;
    }

    private void names(String field) {
        String[] p = field.split("<<", 2);
        primary = clean(p[0]);
        secondary = p.length > 1 ? clean(p[1]) : "";
    }

    private static String clean(String s) {
        return s.replace('<', ' ').trim();
    }

    /** ICAO check digit: weights 7, 3, 1; '<' counts 0, A-Z count 10-35. */
    static boolean check(String s, char digit) {
        int sum = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int v = c == '<' ? 0 : Character.isDigit(c) ? c - '0' : c - 'A' + 10;
            sum += v * new int[]{7, 3, 1}[i % 3];
        }
        return digit - '0' == sum % 10;
    }

    private static DateResult date(String yymmdd, boolean future) {
        if (yymmdd.length() != 6 || !yymmdd.matches("[0-9]{6}")) {
            return new DateResult(null, yymmdd);
        }
        int yy = Integer.parseInt(yymmdd.substring(0, 2));
        int now = Calendar.getInstance().get(Calendar.YEAR);
        int year = 2000 + yy;
        if (!future && year > now) year -= 100;
        return new DateResult(new Date(Integer.parseInt(yymmdd.substring(4, 6)), Integer.parseInt(yymmdd.substring(2, 4)), year), yymmdd);
    }

    private static String country(String alpha3) {
        for (String iso : Locale.getISOCountries()) {
            Locale l = new Locale("", iso);
            if (l.getISO3Country().equals(alpha3)) return l.getDisplayCountry(Locale.ENGLISH);
        }
        return "";
    }

    public MrtdDocumentType getDocumentType() {
        if (!parsed) return MrtdDocumentType.MRTD_TYPE_UNKNOWN;
        if (code.startsWith("P")) return MrtdDocumentType.MRTD_TYPE_PASSPORT;
        return code.startsWith("C") ? MrtdDocumentType.MRTD_TYPE_GREEN_CARD : MrtdDocumentType.MRTD_TYPE_IDENTITY_CARD;
    }

    public boolean isMrzParsed() { return parsed; }
    public boolean isMrzVerified() { return verified; }
    public String getPrimaryId() { return primary; }
    public String getSecondaryId() { return secondary; }
    public DateResult getDateOfBirth() { return date(birth, false); }
    public DateResult getDateOfExpiry() { return date(expiry, true); }

    /** Years since the date of birth, or -1 when it is unknown. */
    public int getAge() {
        Date b = getDateOfBirth().getDate();
        if (b == null) return -1;
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - b.getYear();
        if (now.get(Calendar.MONTH) + 1 < b.getMonth() || (now.get(Calendar.MONTH) + 1 == b.getMonth() && now.get(Calendar.DAY_OF_MONTH) < b.getDay())) age--;
        return age;
    }

    public String getGender() { return sex.replace('<', ' ').trim(); }
    public String getNationality() { return nationality; }
    public String getSanitizedNationality() { return clean(nationality); }
    public String getDocumentNumber() { return number; }
    public String getNationalityName() { return country(clean(nationality)); }
    public String getDocumentCode() { return code; }
    public String getSanitizedDocumentCode() { return clean(code); }
    public String getIssuer() { return issuer; }
    public String getSanitizedIssuer() { return clean(issuer); }
    public String getIssuerName() { return country(clean(issuer)); }
    public String getOpt1() { return opt1; }
    public String getSanitizedOpt1() { return clean(opt1); }
    public String getOpt2() { return opt2; }
    public String getSanitizedOpt2() { return clean(opt2); }
    public String getMrzText() { return raw; }
    public String getSanitizedDocumentNumber() { return clean(number); }
    /** On a green card (TD1, code C*) the document number is the receipt number and the optional fields hold the alien and case numbers. */
    public String getAlienNumber() { return getDocumentType() == MrtdDocumentType.MRTD_TYPE_GREEN_CARD ? getSanitizedOpt1() : ""; }
    public String getApplicationReceiptNumber() { return getDocumentType() == MrtdDocumentType.MRTD_TYPE_GREEN_CARD ? getSanitizedDocumentNumber() : ""; }
    public String getImmigrantCaseNumber() { return getDocumentType() == MrtdDocumentType.MRTD_TYPE_GREEN_CARD ? getSanitizedOpt2() : ""; }
}
