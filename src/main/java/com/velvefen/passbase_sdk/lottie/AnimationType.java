/*
 * Lists each screen, dropdown and document-side animation with its resource id. Each constant also
 * holds optional JSON that is set at runtime through setData and read through getData.
 */
package com.velvefen.passbase_sdk.lottie;

import com.velvefen.passbase_sdk.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public enum AnimationType {
    SCREEN_START(ResourceIds.le_start),
    SCREEN_LIVENESS(ResourceIds.le_head),
    SCREEN_FINISH(ResourceIds.le_verified_badge),
    DROPDOWN_DRIVER_LICENSE(ResourceIds.le_drivers_license_dropdown),
    DROPDOWN_NATIONAL_ID(ResourceIds.le_national_id_dropdown),
    DROPDOWN_PASSPORT(ResourceIds.le_passport_dropdown),
    DOC_DRIVER_LICENSE_FRONT(ResourceIds.le_drivers_license_front),
    DOC_NATIONAL_ID_FRONT(ResourceIds.le_national_id_front),
    DOC_PASSPORT_FRONT(ResourceIds.le_passport_front),
    DOC_COVID_CARD(ResourceIds.le_covid_card),
    DOC_HEALTH_INSURANCE_FRONT(ResourceIds.le_health_front),
    DOC_PROOF_OF_ADDRESS_FRONT(ResourceIds.le_proof_of_address_front),
    DOC_DRIVER_LICENSE_BACK(ResourceIds.le_drivers_license_back),
    DOC_HEALTH_INSURANCE_BACK(ResourceIds.le_health_back),
    DOC_NATIONAL_ID_BACK(ResourceIds.le_national_id_back);

    /**
     * The JSON starts as null for every constant and is filled in later through setData. Constants
     * are shared across the process, so a value set once is seen everywhere.
     */
    private JSONObject json;
    /**
     * Fixed per constant at declaration.
     */
    private final int resourceId;

    public final JSONObject getData() {
        return this.json;
    }

    public final int getResourceId() {
        return this.resourceId;
    }

    /**
     * Rejects a null argument, so once JSON is set it can be replaced but never cleared.
     */
    public final void setData(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.json = json;
    }

    /**
     * Only reached through the one-argument constructor, so json starts as null.
     */
    AnimationType(int resourceId, JSONObject json) {
        this.resourceId = resourceId;
        this.json = json;
    }

    AnimationType(int resourceId) {
        this(resourceId, null);
    }
}
