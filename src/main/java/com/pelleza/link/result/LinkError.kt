package com.pelleza.link.result

import java.io.Serializable

/**
 * Error that ended Link, handed back to the host inside a [LinkExit].
 */
data class LinkError(
    val errorType: String,
    val errorMessage: String,
) : Serializable {
    companion object {
        /**
         * A null exception gives type "UNKNOWN" and an empty message. An IOException gives type
         * "IOException".
         */
        fun fromException(exception: Exception?): LinkError = LinkError(
            errorType = exception?.javaClass?.simpleName ?: "UNKNOWN",
            errorMessage = exception?.message ?: "",
        )
    }
}
