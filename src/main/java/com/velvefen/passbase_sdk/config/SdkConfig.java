/*
 * Process-wide static state for the SDK: the host listener, language, theme, environment, service
 * container and router, plus one shared ApiCustomization and SessionData, the table of selectable
 * languages and the table of document types. Everything lives in static fields, so all screens see
 * the same values, and a new setting replaces the old one for the whole process. The service
 * container and router start unset; setGraph and setRouter must run before getGraph or getRouter,
 * which throw otherwise. The document table is built once by the static initializer when the class
 * loads.
 */
package com.velvefen.passbase_sdk.config;

import com.velvefen.passbase_sdk.DrawableRes;
import com.velvefen.passbase_sdk.ResourceIds;
import com.velvefen.passbase_sdk.SdkListener;
import com.velvefen.passbase_sdk.StringResources;
import com.velvefen.passbase_sdk.di.ServiceContainer;
import com.velvefen.passbase_sdk.model.DocumentType;
import com.velvefen.passbase_sdk.model.Theme;
import com.velvefen.passbase_sdk.model.Router;

import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Global SDK state
 * - theme: The theme of the screens
 * - language: The language of the screens
 * - apiCustomization: The SDK's API customization
 */
public final class SdkConfig {

    /**
     * Null until setEnvironment is called.
     */
    public static String environment;
    /**
     * Default code used until setLanguage replaces it; setLanguage rejects null.
     */
    public static String language = "en";
    /**
     * May be null, and setListener accepts null too, so callers must check before reporting
     * events.
     */
    public static SdkListener listener;
    public static Theme theme = Theme.WHITE;
    /**
     * Unset until setGraph runs; reading it through getGraph before then throws.
     */
    public static ServiceContainer graph;
    /**
     * Same rule as graph: it must be set through setRouter before getRouter is called.
     */
    public static Router router;
    /**
     * The reference is final, so customization changes by mutating this instance, for example
     * through updateFrom. Mask 63 gives all defaults, including an empty font list.
     */
    public static final ApiCustomization apiCustomization = new ApiCustomization((Integer) null, (Integer) null, (Integer) null, (List) null, (String) null, false, 63, (DefaultConstructorMarker) null);
    public static final SessionData sdkConfig = new SessionData();
    /**
     * Each entry holds a display name, a DrawableRes value and the language codes it covers.
     * English covers three codes (en, us, gb) and every other entry covers one. The list is
     * mutable and getLanguages returns it directly, so changes made through it are seen
     * everywhere.
     */
    public static final List<Triple<String, Integer, String[]>> languages = CollectionsKt.mutableListOf(new Triple[]{new Triple("English", Integer.valueOf(DrawableRes.us), new String[]{"en", "us", "gb"}), new Triple("Deutsch", Integer.valueOf(DrawableRes.de), new String[]{"de"}), new Triple("Español", Integer.valueOf(DrawableRes.es), new String[]{"es"}), new Triple("Français", Integer.valueOf(DrawableRes.fr), new String[]{"fr"}), new Triple("Dansk", Integer.valueOf(DrawableRes.dk), new String[]{"da"}), new Triple("Русский", Integer.valueOf(DrawableRes.ru), new String[]{"ru"}), new Triple("Lietuviškai", Integer.valueOf(DrawableRes.lt), new String[]{"lt"}), new Triple("Latviešu", Integer.valueOf(DrawableRes.lv), new String[]{"lv"}), new Triple("Polski", Integer.valueOf(DrawableRes.pl), new String[]{"pl"}), new Triple("Italian", Integer.valueOf(DrawableRes.it), new String[]{"it"}), new Triple("Japanese", Integer.valueOf(DrawableRes.jp), new String[]{"ja"}), new Triple("Korean", Integer.valueOf(DrawableRes.kr), new String[]{"ko"}), new Triple("Dutch", Integer.valueOf(DrawableRes.nl), new String[]{"nl"}), new Triple("Portuguese", Integer.valueOf(DrawableRes.pt), new String[]{"pt"}), new Triple("Chinese", Integer.valueOf(DrawableRes.cn), new String[]{"zh"})});
    /**
     * Assigned once in the static initializer. getDocumentTypes returns this same array rather
     * than a copy, so writes to its slots affect every reader.
     */
    public static final DocumentType[] documentTypes;

    public static final void setGraph(ServiceContainer newGraph) {
        Intrinsics.checkNotNullParameter(newGraph, "<set-?>");
        graph = newGraph;
    }

    public static final void setLanguage(String newLanguage) {
        Intrinsics.checkNotNullParameter(newLanguage, "<set-?>");
        language = newLanguage;
    }

    public static final List<Triple<String, Integer, String[]>> getLanguages() {
        return languages;
    }

    public static final DocumentType[] getDocumentTypes() {
        return documentTypes;
    }

    public static final String getEnvironment() {
        return environment;
    }

    public static final String getLanguage() {
        return language;
    }

    public static final SdkListener getListener() {
        return listener;
    }

    public static final Theme getTheme() {
        return theme;
    }

    public static final ServiceContainer getGraph() {
        ServiceContainer currentGraph = graph;
        if (currentGraph == null) {
            // The intrinsic throws UninitializedPropertyAccessException naming the field, so the
            // line after it is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("graph");
            throw null;
        }

        return currentGraph;
    }

    public static final Router getRouter() {
        Router currentRouter = router;
        if (currentRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }

        return currentRouter;
    }

    /**
     * Returns the same fixed literal on every call.
     */
    public static final String getVersion() {
        if ("2.7.7".length() != 0) {
            StringsKt.isBlank((CharSequence) "2.7.7");
        }
        return "2.7.7";
    }

    /**
     * Unlike the other setters, this accepts null, so an environment can be cleared.
     */
    public static final void setEnvironment(String newEnvironment) {
        environment = newEnvironment;
    }

    public static final SessionData getSdkConfig() {
        return sdkConfig;
    }

    public static final void setTheme(Theme newTheme) {
        Intrinsics.checkNotNullParameter(newTheme, "<set-?>");
        theme = newTheme;
    }

    public static final ApiCustomization getApiCustomization() {
        return apiCustomization;
    }

    public static final void setRouter(Router newRouter) {
        Intrinsics.checkNotNullParameter(newRouter, "<set-?>");
        router = newRouter;
    }

    /**
     * Stores the listener as given; null is allowed and clears it.
     */
    public static final void setListener(SdkListener newListener) {
        listener = newListener;
    }

    static {
        int passportDropdown = ResourceIds.le_passport_dropdown;
        int passportLabel = StringResources.PASSPORT;
        int driversLicenseDropdown = ResourceIds.le_drivers_license_dropdown;
        int driversLicenseLabel = StringResources.DRIVERS_LICENSE;
        int nationalIdDropdown = ResourceIds.le_national_id_dropdown;
        int nationalIdLabel = StringResources.NATIONAL_ID_CARD;
        int covidCard = ResourceIds.le_covid_card;
        int covidLabel = StringResources.COVID_VACCINATION_CARD;
        int healthInsuranceLabel = StringResources.HEALTH_INSURANCE_CARD;
        int healthInsuranceUsLabel = StringResources.HEALTH_INSURANCE_CARD;
        int healthFront = ResourceIds.le_health_front;
        int proofOfAddressLabel = StringResources.PROOF_OF_ADDRESS;
        // Seven entries in display order. Each passes one resource id twice and a StringResources
        // label, with mask 256 for the defaulting constructor. The two health-insurance entries
        // share the same resource and label and differ only in their key string.
        DocumentType[] types = new DocumentType[]{
                new DocumentType("PASSPORT", passportDropdown, passportDropdown, false, true, passportLabel, true, false, false, 256, (DefaultConstructorMarker) null),
                new DocumentType("DRIVERS_LICENSE", driversLicenseDropdown, driversLicenseDropdown, true, false, driversLicenseLabel, true, false, false, 256, (DefaultConstructorMarker) null),
                new DocumentType("NATIONAL_ID_CARD", nationalIdDropdown, nationalIdDropdown, true, false, nationalIdLabel, true, false, false, 256, (DefaultConstructorMarker) null),
                new DocumentType("COVID_VACCINATION_CARD", covidCard, covidCard, false, false, covidLabel, true, true, false, 256, (DefaultConstructorMarker) null),
                new DocumentType("HEALTH_INSURANCE_CARD", healthFront, healthFront, true, false, healthInsuranceLabel, true, false, false, 256, (DefaultConstructorMarker) null),
                new DocumentType("HEALTH_INSURANCE_CARD_US", healthFront, healthFront, true, false, healthInsuranceUsLabel, true, false, false, 256, (DefaultConstructorMarker) null),
                new DocumentType("PROOF_OF_ADDRESS", ResourceIds.le_proof_of_address_front, ResourceIds.le_proof_of_address_front, false, false, proofOfAddressLabel, true, true, false, 256, (DefaultConstructorMarker) null)
        };

        documentTypes = types;
    }
}
