/* Stand-in for the closed scanning SDK (not served by any registry): driver licence fields */
package com.microblink.entities.recognizers.blinkid.generic;

import java.util.Map;

public class DriverLicenseDetailedInfo {

    private final Map<String, String> fields;

    DriverLicenseDetailedInfo(Map<String, String> fields) {
        this.fields = fields;
    }

    public String getEndorsements() { return v("endorsements"); }
    public String getRestrictions() { return v("restrictions"); }
    public String getVehicleClass() { return v("vehicleClass"); }

    public boolean isEmpty() {
        return getEndorsements().isEmpty() && getRestrictions().isEmpty() && getVehicleClass().isEmpty();
    }

    private String v(String key) {
        String s = fields.get(key);
        return s == null ? "" : s;
    }
}
