package com.velvefen.passbase_sdk.analytics

/**
 * Level of a log event; status is the value sent as the log intake's status query.
 */
enum class LogLevel(val status: String) {
    DEBUG("debug"),
    INFO("info"),
    /**
     * Sends "warn", not its own name. Use status, not name, for the query.
     */
    WARNING("warn"),
    ERROR("error")
}
