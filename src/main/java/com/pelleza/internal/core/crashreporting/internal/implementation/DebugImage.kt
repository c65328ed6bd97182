package com.pelleza.internal.core.crashreporting.internal.implementation

import java.io.Serializable

/**
 * Represents a debug image for crash reports
 *
 * @param uuid identifier of the debug image
 * @param type debug image format (default=proguard)
 *
 */
internal class DebugImage @JvmOverloads constructor(val uuid: String, val type: String = DEFAULT_TYPE): Serializable {

    override fun toString(): String {
        return "DebugImage{" +
                "uuid='" + uuid + '\'' +
                ", type='" + type + '\'' +
                '}'
    }

    companion object DebugImageCompanion {
        /**
         * Used when no type is passed, including from Java callers of the single-argument
         * overload.
         */
        private const val DEFAULT_TYPE = "proguard"
    }
}
