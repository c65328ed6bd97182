/*
 * Supplies the SDK graph's view controller, used as a lazy initializer by PassbaseButton.
 */
package com.velvefen.passbase_sdk

import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.flow.ViewController

internal object CustomizerProvider : () -> ViewController {
    override fun invoke(): ViewController = SdkConfig.graph.getViewController()
}
