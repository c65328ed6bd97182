package com.velvefen.passbase_sdk.model

/**
 * Version name of a package, read from its generated BuildConfig; "" when it has none.
 */
object PackageUtils {
    /**
     * The field is static, hence get(null). A missing class or field, or a null value, also gives
     * "".
     */
    fun versionOf(packageName: String): String = try {
        Class.forName("$packageName.BuildConfig").getField("VERSION_NAME").get(null)?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }
}
