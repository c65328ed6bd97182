/*
 * Drives a manual liveness check with the camera and a face detect view. A challenge is requested
 * from the backend and handed to the face detect view, and the camera records while challenges
 * run. Each face verification fetches the next challenge until a 204 reply, which ends recording
 * and uploads the video. The fields challenge, recording, recordedSelfie and attemptCount hold the
 * state that these callbacks share. The lateinit dependencies must be assigned, and refresh must
 * run to wire the callbacks, before startFaceDetection is called.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual

import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.FileUtils.getSizeInMb
import com.velvefen.passbase_sdk.model.ChallengeResponse
import com.velvefen.passbase_sdk.model.SelfieSettings
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.challenge.NetworkClient as ChallengeNetworkClient
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.LivenessCamera
import com.velvefen.passbase_sdk.ui.liveness_manual.face_detect.FaceDetectUi
import com.velvefen.passbase_sdk.ui.mvp.BasePresenter
import com.velvefen.passbase_sdk.util.delay.DelayManager
import com.velvefen.passbase_sdk.util.storage.JsonParser
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger as LogManager
import com.velvefen.passbase_sdk.util.resources.FileResources as ResourceManager
import org.json.JSONObject
import java.io.File

/**
 * Instances come only from newInstance. Every lateinit field must be set by the caller before a
 * method that reads it runs, or Kotlin throws UninitializedPropertyAccessException.
 */
class LivenessManualPresenterImpl private constructor() : BasePresenter(), LivenessManualPresenter {
    companion object {
        fun newInstance(): LivenessManualPresenterImpl {
            return LivenessManualPresenterImpl()
        }
    }

    private var faceDetectView: FaceDetectUi? = null
    lateinit var livenessManualUICommander: LivenessCommander
    lateinit var livenessManualNavigator: LivenessManualNavigator
    lateinit var livenessManualView: LivenessManualView
    var selfieSettings: SelfieSettings? = null
    lateinit var cameraService: LivenessCamera
    lateinit var challengeRepository: ChallengeNetworkClient
    lateinit var jsonParser: JsonParser
    lateinit var logManager: LogManager
    lateinit var delayManager: DelayManager
    lateinit var resourceManager: ResourceManager
    private var recordedSelfie: File? = null
    private var recording = false
    private var challenge: ChallengeResponse? = null
    private var challengeStartTime: Long = 0L
    /**
     * Starts at -1 so that the first startAttempt raises it to 0. refresh sets it back to -1.
     */
    private var attemptCount = -1


    override fun setFaceDetector(faceDetectView: FaceDetectUi) {
        this.faceDetectView = faceDetectView
    }

    override fun cancelJobs() {
        super.cancelJobs()
        faceDetectView?.stop()
        // Restarts the preview that startCameraRecording stops. Clearing recordedSelfie means a
        // later finishRecording will not upload a file from an earlier run.
        cameraService.startPreview()
        recordedSelfie = null
        challenge = null
    }

    override fun startFaceDetection() {
        requestChallengeFromBackend()
    }

    override fun stopFaceDetection() {
        // Leaves recordedSelfie as it is, because stopCameraRecording is the only step that
        // captures the output file.
        recording = false
        challenge = null
        faceDetectView?.reset()
    }

    override fun resetFaceDetection() {
        livenessManualNavigator.close()
    }

    override fun refresh() {
        livenessManualView.showInstructions()
        attemptCount = -1

        cameraService.setFrameListener { livenessManualView.setRuntimeData(it) }
        // camera frame size, passed on to the face detect view
        cameraService.setSizeListener { width, height -> faceDetectView?.setFrameSize(width, height) }


        // The error branch runs when selfieSettings is null, and also when faceDetectView is null,
        // because the safe call then yields null. The early return skips all of the callback
        // wiring below.
        selfieSettings?.let { faceDetectView?.setSelfieSettings(it) }
                ?: run {
                    SdkConfig.router.showErrorScreen(true, null)
                    cancelJobs()
                    return
                }

        faceDetectView?.setStartRecordCallback { startCameraRecording() }
        faceDetectView?.setStopRecordCallback { stopCameraRecording() }

        faceDetectView?.setOnTimeout {
            // The timeout handler uses challenge!! before clearing it, so it expects a challenge
            // to be current when it fires.
            logManager.logChallengeTimeout(challenge!!)
            stopCameraRecording()
            challenge = null
            livenessManualNavigator.setVerificationResult(
                true,
                true
            )
        }

        // A total timeout is only logged. It does not navigate or stop recording.
        faceDetectView?.setOnTotalTimeout {
            challenge?.let { logManager.logTotalChallengeTimeout(it) }

        }

        faceDetectView?.setOnNoFaceTimeout {
            livenessManualNavigator.setVerificationResult(
                true,
                true
            )
        }

        faceDetectView?.setOnFaceVerify {
            getNextChallenge()
        }
    }

    //=========================== Executor ============================

    private fun getNextChallenge() {
        // Throws if no challenge is current, for example after stopFaceDetection or the timeout
        // handler has cleared it.
        val challengeId = challenge?.id
                ?: throw RuntimeException("LivenessManualPresenter :: getNextChallenge() -> challengeId is NULL")

        challengeRepository.fetch(
            challengeId,
            ResponseHandler { response, _, code ->
                when {
                    // The 204 check must come before the 2xx range, which also contains 204. For
                    // example, 204 finishes recording, 200 parses the next challenge, and 500 or a
                    // null code stops recording and reports a failed verification.
                    code == 204 -> {
                        finishRecording()
                    }
                    code != null && code in 200..299 -> {
                        challenge = jsonParser.getChallenge(response)
                        onChallengeCompleted()
                    }
                    else -> {
                        stopCameraRecording()
                        livenessManualUICommander.onVerificationFailed()
                    }
                }
            }
        )
    }

    private fun requestChallengeFromBackend() {

        challengeRepository.sendJson(JSONObject())

        challengeRepository.post(
            SdkConfig.sdkConfig.sessionId,
            ResponseHandler { response, _, code ->
                when {
                    code != null && code == 204 -> {
                        finishRecording()
                    }
                    code != null && code in 200..299 -> {
                        challenge = jsonParser.getChallenge(response)
                        // Marks when the first challenge began, so that onChallengeCompleted can
                        // log how long it took.
                        challengeStartTime = System.currentTimeMillis()
                        verifyChallengeState()
                    }
                    else -> {
                        livenessManualUICommander.onStartChallengeError(code)
                    }
                }
            }
        )
    }

    private fun verifyChallengeState() {
        // Passes when parameters exist and isValid is true or null. Only an explicit false, or
        // missing parameters, is reported as a start error.
        if (challenge?.parameters != null && challenge?.parameters?.isValid != false) {
            faceDetectView?.showError(challenge?.parameters, challenge?.id)
        } else {
            livenessManualUICommander.onStartChallengeError(null)
        }

    }

    private fun onChallengeCompleted() {
        if (challenge?.parameters != null && challenge?.parameters?.isValid != false) {
            // Logs the time since the previous challenge arrived and then resets the clock. Each
            // logged duration therefore covers exactly one challenge.
            logManager.logChallengeDuration(challengeStartTime, challenge!!)
            challengeStartTime = System.currentTimeMillis()

            faceDetectView?.showError(challenge?.parameters, challenge?.id)
        } else {
            livenessManualUICommander.onStartChallengeError(null)
        }

    }


    private fun finishRecording() {
        // Stopping first stores the camera's output file in recordedSelfie. The check made after
        // 500 ms then sees that file.
        stopCameraRecording()
        faceDetectView?.reset()
        delayManager.postDelayed(500L) {
            if (recordedSelfie != null) {
                uploadLivenessVideo()
            } else {
                logManager.sendMessage(
                    "LivenessManualPresenter: challengesCompleted recordedSelfie is null (empty)",
                    logLevel = LogLevel.WARNING
                )
                livenessManualUICommander.onUploadVideoTryAgain()
            }
        }
    }


    /**
     * Call to start record camera
     * Works only if is not already [recording]
     */
    private fun startCameraRecording() {
        // A guard that makes repeated start callbacks harmless: only the first one counts an
        // attempt and stops the preview.
        if (recording) {
            return
        }

        startAttempt()
        recording = true

        cameraService.stopPreview()
    }

    /**
     * Call to stop record camera
     */
    private fun stopCameraRecording() {
        // Only a recording that is running captures the output file. A second stop call therefore
        // does not overwrite recordedSelfie or log a size again.
        if (recording) {
            recording = false
            recordedSelfie = cameraService.outputFile
            logRecordedFileSize()
        }
    }

    private fun logRecordedFileSize() {
        // When no file has been recorded, the size is logged as 0.
        val recordedFileSize = recordedSelfie?.let { resourceManager.getFileSize(it) } ?: 0L
        logManager.logStopManualSelfieRecord(attemptCount, recordedFileSize)
    }

    private fun startAttempt() {
        attemptCount++
        logManager.logStartManualSelfieRecord(attemptCount)
    }

    private fun uploadLivenessVideo() {
        livenessManualNavigator.setUploading(true)
        val size = recordedSelfie?.let { getSizeInMb(it) }
        val fileSize = recordedSelfie?.let { resourceManager.getFileSize(it) } ?: 0L
        // Splits the size value into its quotient and remainder by 1000. The log message labels
        // these as seconds and milliseconds.
        val fileSizeSec = fileSize / 1000
        val fileSizeMs = fileSize % 1000
        logManager.sendMessage(
            "LivenessManualPresenter: uploadLivenessVideo() -> uploaded file info :: size = $size Mb " +
                    "&& duration = $fileSizeSec sec $fileSizeMs ms", LogLevel.DEBUG
        )

        faceDetectView?.stop()


        // When no email is configured, no upload is attempted and the error screen is shown
        // instead.
        SdkConfig.sdkConfig.email?.let {
            challengeRepository.uploadFile(
                it,
                SdkConfig.sdkConfig.sessionId,
                recordedSelfie,
                SdkConfig.sdkConfig.locale,
                ResponseHandler { response, isSuccessful, code ->
                    logRecordingResult(isSuccessful, response)

                    // The result is logged for every reply before branching. Any 2xx code is a
                    // success, 422 is a failed verification, and 401 offers another try. Any other
                    // code, including null, is an upload error.
                    if (code != null && code in 200..299) {
                        livenessManualUICommander.onUploadVideoSuccess(response)
                    } else when (code) {
                        422 -> {
                            // Unprocessable Entity error
                            livenessManualUICommander.onVerificationFailed()
                        }
                        401 -> {
                            // Unauthorized
                            livenessManualUICommander.onUploadVideoTryAgain()
                        }
                        else -> {
                            livenessManualUICommander.onUploadVideoError()
                        }
                    }
                },
            )
        }
            ?: kotlin.run {
                SdkConfig.router.showErrorScreen(true, null)
            }

    }

    private fun logRecordingResult(successful: Boolean, response: String?) {
        // Nothing is logged when no file was recorded.
        recordedSelfie?.let {
            val fileSize = resourceManager.getFileSize(it)
            // length() is in bytes, so dividing by 1024 gives whole KiB. For example, 5,000,000
            // bytes gives 4882, which is reported as the file size.
            val recordDuration = (it.length() / 1024).toInt()
            logManager.logManualSelfieUploaded(
                successful,
                response ?: "",
                attemptCount,
                fileSize,
                recordDuration
            )
        }
    }
}
