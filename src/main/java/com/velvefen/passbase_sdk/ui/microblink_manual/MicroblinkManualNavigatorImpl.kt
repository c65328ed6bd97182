/*
 * Closes the scan screen on the presenter's behalf. Both operations finish the attached activity.
 * stopScan also moves the SDK router to its next step.
 */
package com.velvefen.passbase_sdk.ui.microblink_manual

import androidx.appcompat.app.AppCompatActivity
import com.velvefen.passbase_sdk.config.SdkConfig

internal class MicroblinkManualNavigatorImpl private constructor() : MicroblinkManualNavigator {
    companion object {
        fun create(): MicroblinkManualNavigatorImpl {
            return MicroblinkManualNavigatorImpl()
        }
    }

    /**
     * attachActivity must run before either scan method. Otherwise this property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: AppCompatActivity

    override fun attachActivity(eActivity: AppCompatActivity) {
        activity = eActivity
    }

    override fun stopScan() {
        activity.finish()
        SdkConfig.router.nextStep()
    }

    override fun startScan() {
        activity.finish()
    }
}
