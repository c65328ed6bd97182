package com.pelleza.link.result

import java.io.Serializable

/**
 * Result handed back to the host when the user leaves Link without linking; error tells why, if
 * Link ended on an error.
 */
data class LinkExit(
    val error: LinkError? = null,
    val metadataJson: String = "",
) : Serializable
