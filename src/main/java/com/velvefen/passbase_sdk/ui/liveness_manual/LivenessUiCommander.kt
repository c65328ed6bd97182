/*
 * Turns upload and challenge outcomes into navigator updates, wrapping each in enqueue from
 * CommandQueue rather than running it on the caller. The failure, error and try-again paths pass
 * false, null or true as the first argument to setVerificationResult, and false as the second. The
 * success path stores the identity access key in SdkConfig, marks liveness complete, clears the
 * uploading flag after a delay and updates the router's steps. The navigator, parser, presenter
 * and delay handler must be assigned before any queued command runs.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual

import android.util.Log
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.StepData
import com.velvefen.passbase_sdk.ui.common.queue.CommandQueue
import com.velvefen.passbase_sdk.util.delay.DelayHandler
import com.velvefen.passbase_sdk.util.resources.FileResources
import com.velvefen.passbase_sdk.util.storage.JsonParser

internal class LivenessUiCommander private constructor() : CommandQueue(), LivenessCommander {

    lateinit var livenessManualNavigator: LivenessManualNavigator
    lateinit var jsonParser: JsonParser
    lateinit var livenessManualPresenter: LivenessManualPresenter
    lateinit var delayManager: DelayHandler

    companion object Factory {
        fun create(): LivenessUiCommander {
            val uiCommander = LivenessUiCommander()
            return uiCommander
        }
    }

    // The view is accepted but not kept by this commander.
    fun setLivenessView(livenessView: LivenessManualView) {
    }

    // The resources are accepted but not kept by this commander.
    fun setFileResources(fileResources: FileResources) {
    }

    /**
     * Ends the upload state and reports success with retry disabled.
     */
    override fun onUploadVideoTryAgain() {
        enqueue {
            Log.d("LivenessUICommander", "onUploadVideoTryAgain()")
            livenessManualNavigator.setUploading(false)
            livenessManualNavigator.setVerificationResult(true, false)
        }
    }

    override fun onUploadVideoError() {
        enqueue {
            livenessManualNavigator.setUploading(false)
            // Passing null rather than false gives the navigator an outcome distinct from the
            // failed verification below.
            livenessManualNavigator.setVerificationResult(null, false)
        }
    }

    override fun onVerificationFailed() {
        enqueue {
            livenessManualNavigator.setUploading(false)
            livenessManualNavigator.setVerificationResult(false, false)
        }
    }

    /**
     * The code is only logged. The result is always a failure with retry disabled.
     */
    override fun onStartChallengeError(code: Int?) {
        enqueue {
            Log.d("LivenessUICommander", "onStartChallengeError() -> code: $code")
            livenessManualNavigator.setVerificationResult(false, false)
        }
    }

    override fun onUploadVideoSuccess(json: String) {
        enqueue {
            // Stops the presenter's running jobs first, before the response is parsed.
            livenessManualPresenter.cancelJobs()
            Log.d("LivenessUICommander", "onUploadVideoSuccess()\n$json")
            val identityAccessKey = jsonParser.getIdentityAccessKey(json)
            // Overwrites the key held in the shared SdkConfig with whatever the parser returns
            // from this response.
            SdkConfig.getSdkConfig().identityAccessKey = identityAccessKey
            val stepData = jsonParser.getStepData(json)
            SdkConfig.getRouter().markLivenessCompleted()
            // The uploading flag stays set for 2000 ms through the delay handler, while the step
            // update below runs at once within this command.
            delayManager.postDelayed(2000) {
                livenessManualNavigator.setUploading(false)
            }
            val isReAuth = jsonParser.isReAuth(json)
            SdkConfig.getRouter().updateSteps(
                stepData?:StepData(),
                isReAuth,
                "liveness_check"
            )
        }
    }

}
