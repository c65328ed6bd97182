/* Stand-in for the closed scanning SDK (not served by any registry): driver licence fields */
package com.microblink.entities.recognizers.blinkid.generic;

import java.util.Map;

public class DriverLicenseDetailedInfo {

    private final Map<String, String> fields;

    DriverLicenseDetailedInfo(Map<String, String> fields) {
        this.fields = fields;
    }

    public String getEndorsements() { return value("endorsements"); }
    public String getRestrictions() { return value("restrictions"); }
    public String getVehicleClass() { return value("vehicleClass"); }

    public boolean isEmpty() {
        return getEndorsements().isEmpty() && getRestrictions().isEmpty() && getVehicleClass().isEmpty();
    }

    private String value(String key) {
        String s = fields.get(key);
        return s == null ? "" : s;
    }
}
