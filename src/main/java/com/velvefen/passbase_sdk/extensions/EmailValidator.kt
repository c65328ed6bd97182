package com.velvefen.passbase_sdk.extensions

import android.util.Base64
import android.util.Patterns
import java.util.Locale

/**
 * String checks shared by the SDK: e-mail validity, id normalisation and the encoding used in the
 * client information header.
 */
object EmailValidator {

    /**
     * Blanks around the address are ignored, and null or blank input is never valid.
     */
    @JvmStatic
    fun isValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * Ids and codes compare case-insensitively and without surrounding blanks.
     */
    @JvmStatic
    fun normalize(value: String?): String = value.orEmpty().trim().lowercase(Locale.ROOT)

    /**
     * Kotlin's toByteArray uses UTF-8, and NO_WRAP keeps the result on one line so it fits in a
     * single header value.
     */
    @JvmStatic
    fun encode(value: String): String = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
}

fun String.isValid(): Boolean = EmailValidator.isValid(this)

fun String.normalize(): String = EmailValidator.normalize(this)
