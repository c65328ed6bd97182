/* Stand-in for the closed scanning SDK (not served by any registry): driver licence fields */
package com.microblink.entities.recognizers.blinkid.generic;

import java.util.Map;

public class DriverLicenseDetailedInfo {

    private final Map<String, String> f;

    DriverLicenseDetailedInfo(Map<String, String> fields) {
        this.f = fields;
    }

    public String a() { return v("endorsements"); }
    public String b() { return v("restrictions"); }
    public String i() { return v("vehicleClass"); }

    public boolean j() {
        return a().isEmpty() && b().isEmpty() && i().isEmpty();
    }

    private String v(String key) {
        String s = f.get(key);
        return s == null ? "" : s;
    }
}
