/*
 * Supplies the SDK graph's session event logger, used as a lazy initializer by PassbaseButton.
 */
package com.velvefen.passbase_sdk

import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.analytics.SessionEventLogger

internal object LogManagerProvider : () -> SessionEventLogger {
    override fun invoke(): SessionEventLogger = SdkConfig.graph.getLogManager()
}
