package com.pelleza.link.result

import java.io.Serializable

/**
 * Result handed back to the host when the user linked an account.
 */
data class LinkSuccess(
    val publicToken: String,
    val metadataJson: String = "",
) : Serializable
