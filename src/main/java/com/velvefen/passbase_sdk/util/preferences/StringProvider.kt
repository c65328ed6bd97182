package com.velvefen.passbase_sdk.util.preferences

import android.content.Context
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.config.SdkConfig

/**
 * Per-document texts of the capture screens: the "prepare", "scan" and "turn" strings of a
 * document type, for its front or back side when it has two, e.g. scanDriversLicenseBack.
 */
internal class StringProvider private constructor(private var context: Context) : PreferenceHelper {

    lateinit var logManager: SessionEventLogger

    /**
     * Taken from SdkConfig at construction and replaced by init. It appears only in the warning
     * text.
     */
    private var language: String = SdkConfig.language

    override fun init(context: Context, name: String) {
        this.context = context
        this.language = name
    }

    override fun getPreference(key: String, flag: Boolean): String = documentText("prepare", key, flag)

    override fun getRawPreference(key: String, flag: Boolean): String = documentText("scan", key, flag)

    override fun getSecurePreference(key: String, flag: Boolean): String = documentText("turn", key, flag)

    private fun documentText(prefix: String, documentId: String, front: Boolean): String {
        val document = SdkConfig.documentTypes.firstOrNull { it.id == documentId }
        // Any other id, including an unknown one, falls back to the Passport texts.
        val name = when (documentId) {
            "DRIVERS_LICENSE" -> "DriversLicense"
            "NATIONAL_ID_CARD" -> "NationalID"
            "HEALTH_INSURANCE_CARD", "HEALTH_INSURANCE_CARD_US" -> "HealthInsurance"
            "COVID_VACCINATION_CARD" -> "CovidVaccinationCard"
            "PROOF_OF_ADDRESS" -> "ProofOfAddress"
            else -> "Passport"
        }
        // The suffix is added only for two-sided types, and unknown ids get none. E.g. "scan",
        // DRIVERS_LICENSE (two-sided), front false gives scanDriversLicenseBack.
        val side = if (document?.isBack == true) (if (front) "Front" else "Back") else ""
        val id = context.resources.getIdentifier(prefix + name + side, "string", context.packageName)
        // getIdentifier returns 0 when no such string exists. A warning is logged and empty text
        // is returned instead of throwing.
        if (id == 0) {
            logManager.sendMessage("StringProvider: no text $prefix$name$side ($language)", LogLevel.WARNING)
            return ""
        }
        return context.getString(id)
    }

    companion object Factory {
        fun create(context: Context): StringProvider = StringProvider(context)
    }
}
