/*
 * Integer constants that SdkConfig passes into its document-type table; as static final literals
 * they are inlined where they are used, so changing one needs those users rebuilt.
 */
package com.velvefen.passbase_sdk;

public final class ResourceIds {

    /**
     * Values rise by one from countries through le_verified_liveness.
     */
    public static final int countries = 2131820547;
    public static final int keep = 2131820548;
    public static final int le_covid_card = 2131820549;
    public static final int le_drivers_license_back = 2131820550;
    public static final int le_drivers_license_dropdown = 2131820551;
    public static final int le_drivers_license_front = 2131820552;
    public static final int le_error = 2131820553;
    public static final int le_head = 2131820554;
    public static final int le_health_back = 2131820555;
    public static final int le_health_front = 2131820556;
    public static final int le_lock = 2131820557;
    public static final int le_national_id_back = 2131820558;
    public static final int le_national_id_dropdown = 2131820559;
    public static final int le_national_id_front = 2131820560;
    public static final int le_passport_dropdown = 2131820561;
    public static final int le_passport_front = 2131820562;
    public static final int le_proof_of_address_front = 2131820563;
    public static final int le_selfie_animation = 2131820564;
    public static final int le_selfie_error = 2131820565;
    public static final int le_start = 2131820566;
    public static final int le_verified_badge = 2131820567;
    public static final int le_verified_liveness = 2131820568;
    /**
     * Not one past le_verified_liveness, so code must not assume these ids are contiguous.
     */
    public static final int selfie_challenge_settings = 2131820600;
}
