/*
 * Drives a face-positioning liveness check: a Timer ticks every 80 ms and, through a Handler, runs
 * updateState, which compares the latest face circle from setFacePoint with the current
 * challenge's target circle and pushes hints and states to the FaceDetectListener. Each challenge
 * moves from PENDING to VERIFY while the face is inside the tolerance box, and four one-shot
 * Handlers decide the outcome: staying inside for validDuration completes it, staying outside for
 * the challenge timeout errors a later challenge, a missing face for 5000 ms cancels, and the
 * overall selfie timeout fails. setSettings must run before start, the getters or startChallenge,
 * because tolerances and delays read the lateinit selfieSettings. startChallenge begins each
 * challenge after a settings-based pause since the last reported event, and a completed challenge
 * stops polling until the next startChallenge.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect

import android.graphics.PointF
import android.os.Handler
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.SelfieSettings
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The poll callback and the countdown callbacks all run through Handlers created on the calling
 * thread's Looper, so state changes happen on that thread and not on the Timer thread.
 */
internal class FaceDetectController(
    private val view: FaceDetectListener,
) {
    /**
     * Resolved on first use, so SdkConfig.graph must be ready before the first call that needs
     * them.
     */
    private val challengeDataSource by lazy { SdkConfig.graph.getChallengeDataSource() }
    private val scheduler by lazy { SdkConfig.graph.getDelayHandler() }
    private val logManager by lazy { SdkConfig.graph.getLogManager() }

    private lateinit var selfieSettings: SelfieSettings
    /**
     * PENDING and VERIFY follow the face position on each tick; COMPLETE, ERROR and NO_FACE are
     * set only by countdown callbacks and are left only when startChallenge sets PENDING again.
     */
    private var state: VerificationStatus = VerificationStatus.PENDING
    /**
     * Counts challenges started since the last reset; 1 marks the first challenge, which owns face
     * capture and the overall timeout, and values above 1 enable the error countdown. reset sets
     * it to 0, so the next startChallenge counts as first again.
     */
    private var faceCount = 0
    /**
     * Time of the last session end, timeout or cancel; 0 means none yet, which makes runAfterDelay
     * run its action at once.
     */
    private var lastEventTime: Long = 0
    /**
     * startTime is set when the first challenge enters its target and endTime on each entry into
     * VERIFY; sendSessionEnd reports both relative to startTime.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Off until startChallenge and cleared by reset, so the no-face countdown cannot arm before a
     * challenge or after a failure.
     */
    private var noFaceEnabled = false

    /**
     * Each Handler is null while its countdown is not armed; the start methods arm only when null,
     * so repeated ticks do not restart a running countdown, and the cancel methods null them
     * again.
     */
    private var errorHandler: Handler? = null
    private var completeHandler: Handler? = null
    private var noFaceHandler: Handler? = null
    private var timeoutHandler: Handler? = null

    private var pollTimer: Timer? = null

    /**
     * Replaced by setFacePoint and read on every poll tick.
     */
    private var facePoint: FaceCircle = FaceCircle(0f, 0f, 0f)
    private var targetCircle: FaceCircle = FaceCircle(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE)
    private var challenge: FVChallenge = FVChallenge(FaceVerifyDistance.INITIAL, 5000L, 1000L)

    // User move tolerance. That's how much user can move (%) around target face while
    // being considered as validated
    private val positionTolerance get() = when (challenge.distance) {
        // Read on every access, so changing challenge.distance changes the tolerance; it is a
        // fraction that isWithinTarget and evaluateState scale by the target centre coordinates.
        FaceVerifyDistance.INITIAL-> selfieSettings.initial.positionTolerance
        FaceVerifyDistance.FAR->  selfieSettings.far.positionTolerance
        FaceVerifyDistance.CLOSE->  selfieSettings.close.positionTolerance
    }.toFloat()

    // User size tolerance. That's how much user face can grow/shrink from target face while
    // being considered as validated
    private val sizeTolerance get() = when (challenge.distance) {
        FaceVerifyDistance.INITIAL-> selfieSettings.initial.sizeTolerance
        FaceVerifyDistance.FAR->  selfieSettings.far.sizeTolerance
        FaceVerifyDistance.CLOSE->  selfieSettings.close.sizeTolerance
    }.toFloat()

    /**
     * Disarms the four countdowns and clears the view but leaves state and the poll timer alone;
     * the countdown callbacks set their terminal state around this call.
     */
    fun reset() {
        noFaceEnabled = false
        faceCount = 0
        cancelTimeout()
        cancelErrorTimer()
        cancelCompleteTimer()
        cancelNoFaceTimer()

        view.clear()
    }

    fun start() {
        // The distance is set after 100 ms and the DETECT_PENDING state is posted through the same
        // scheduler without an explicit delay.
        scheduler.postDelayed(100) {
            view.setDistance(challenge.distance)
        }
        scheduler.postDelayed {
            view.setDistanceState(challenge.distance, ChallengeState.DETECT_PENDING)
        }

        view.setChallengeState(ChallengeState.INIT)
        view.setHint(HintStage.Initialization)
        // Needs setSettings first: the first tick is scheduled with no delay and updateState reads
        // selfieSettings through the tolerances.
        startPolling()
    }

    /**
     * Unlike reset, also cancels polling, so no further ticks are scheduled until start or
     * startChallenge restarts it.
     */
    fun stop() {
        reset()
        pollTimer?.cancel()
        pollTimer = null
    }

    private fun cancelTimeout() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
    }

    private fun cancelNoFaceTimer() {
        noFaceHandler?.removeCallbacksAndMessages(null)
        noFaceHandler = null
    }

    private fun cancelErrorTimer() {
        errorHandler?.removeCallbacksAndMessages(null)
        errorHandler = null
    }

    private fun cancelCompleteTimer() {
        completeHandler?.removeCallbacksAndMessages(null)
        completeHandler = null
    }

    /**
     * ts_start is the time from capture start to the latest entry into VERIFY and ts_end the time
     * from capture start to now; startTime 1000, endTime 4000 and now 6500 give 3000 and 5500.
     * Updating lastEventTime makes the next startChallenge wait out its delay from here.
     */
    private fun sendSessionEnd() {
        val message = JSONObject()
        message.put("challenge_id", challenge.id)
        message.put("ts_start", endTime - startTime)
        message.put("ts_end", System.currentTimeMillis() - startTime)
        challengeDataSource.sendJson(message)
        view.sessionEnded()
        lastEventTime = System.currentTimeMillis()
    }

    /**
     * Handler(Callback) binds to the calling thread's Looper, so the Timer thread only sends
     * message 0 and updateState runs on the caller's thread; the previous Timer is cancelled first
     * so only one ticks, starting at once and repeating every 80 ms.
     */
    private fun startPolling() {
        val handler = Handler(Handler.Callback {
            updateState()
            true
        })
        pollTimer?.cancel()
        pollTimer = null
        pollTimer = Timer()
        pollTimer?.schedule(object: TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(0)
            }
        }, 0, 80)
    }

    /**
     * Each tick sets the hint and handles the no-face case first, then takes one of five branches
     * keyed on state and on whether the face is inside the target.
     */
    private fun updateState() {
        val isWithinTarget = isWithinTarget(face = facePoint, target = targetCircle)
        val hintState = evaluateState(isWithinTarget, facePoint, targetCircle)
        view.setHint(hintState)

        if (hintState == HintStage.PendingNoFace) {
            view.setDistanceState(challenge.distance, ChallengeState.NONE)
            startNoFaceTimer()
        } else {
            cancelNoFaceTimer()
            view.setDistanceState(challenge.distance, ChallengeState.DETECT_PENDING)
        }

        // Outside the target while pending, later challenges arm the error countdown, which keeps
        // running until the face enters the target.
        if (state == VerificationStatus.PENDING && !isWithinTarget) {
            val score = scoreFace(facePoint, targetCircle)
            view.setFaceCircle(facePoint, score)

            if (faceCount > 1) {
                startErrorTimer()
            }
            view.setChallengeState(ChallengeState.DETECT_PENDING)
            view.resetProgress()
        } else if (state == VerificationStatus.PENDING && isWithinTarget) {
            state = VerificationStatus.VERIFY
            startCompleteTimer()
            cancelErrorTimer()
            view.setFaceCircle(null)
            view.setValidDuration(challenge.distance, challenge.validDuration)
            view.showLoading()
            view.setChallengeState(ChallengeState.FACE_VALIDATING)
            view.setDistanceState(challenge.distance, ChallengeState.FACE_VALIDATING)
            view.startAnimation()

            if (faceCount == 1) {
                startTime = System.currentTimeMillis()
                view.startFaceCapture()
                startTimeoutTimer()
            }
            endTime = System.currentTimeMillis()
        }else if (state == VerificationStatus.VERIFY && !isWithinTarget) {
            state = VerificationStatus.PENDING

            if (faceCount > 1) {
                startErrorTimer()
            } else {
                view.stopCapture()
                cancelTimeout()
            }

            cancelCompleteTimer()
            view.stopAnimation()
            view.setChallengeState(ChallengeState.DETECT_PENDING)
        } else if (state == VerificationStatus.VERIFY && isWithinTarget) {
            view.setFaceCircle(null)
            view.setChallengeState(ChallengeState.FACE_VALIDATING)
            view.setDistanceState(challenge.distance, ChallengeState.FACE_VALIDATING)
        } else {
            // Reached only in COMPLETE, ERROR or NO_FACE, since PENDING and VERIFY are handled
            // above; in the error states the hint set at the top of the tick is overwritten with
            // None.
            when(state) {
                VerificationStatus.ERROR -> {
                    view.setFaceCircle(null)
                    view.showLoading()
                    view.stopAnimation()
                    view.setChallengeState(ChallengeState.TIME_OUT)
                    view.setDistanceState(challenge.distance, ChallengeState.TIME_OUT)
                    view.setHint(HintStage.None)
                }
                VerificationStatus.NO_FACE -> {
                    view.setFaceCircle(null)
                    view.showLoading()
                    view.stopAnimation()
                    view.setChallengeState(ChallengeState.TIME_OUT)
                    view.setDistanceState(challenge.distance, ChallengeState.TIME_OUT)
                    view.setHint(HintStage.None)
                }
                VerificationStatus.COMPLETE -> {
                        view.setFaceCircle(null)
                        view.showLoading()
                        view.stopAnimation()
                        view.setChallengeState(ChallengeState.SUCCESSFUL)
                        view.resetProgress()
                        // Guarding on pollTimer means a tick already queued before the cancel
                        // below does not report completion a second time.
                        if (pollTimer != null) view.onComplete()
                        // completed once: polling resumes with the next challenge
                        pollTimer?.cancel()
                        pollTimer = null

                        if (faceCount == 1) {
                            view.setHint(HintStage.ValidatedSuccessFirst)
                        } else {
                            view.setHint(HintStage.ValidatedSuccessLast)
                        }
                }
                else -> Unit
            }
        }
    }

    /**
     * Counts selfieSettings.timeout from the first challenge's entry into its target; on expiry it
     * resets, sets ERROR, reports the timeout and tells the view to fail.
     */
    private fun startTimeoutTimer() {
        val maxTimeout = selfieSettings.timeout

        if (timeoutHandler== null) {
            timeoutHandler = Handler().apply {
                postDelayed({
                    reset()
                    state = VerificationStatus.ERROR
                    onTimeout()
                    view.fail()
                    cancelTimeout()
                }, maxTimeout)
            }
        }
    }

    /**
     * Armed on a no-face tick only if not already running and cancelled by any tick that sees a
     * face, so 5000 ms of continuous absence is needed; state is set before reset, which does not
     * touch it.
     */
    private fun startNoFaceTimer() {
        if (!noFaceEnabled) return

        if (noFaceHandler == null) {
            noFaceHandler = Handler().apply {
                postDelayed({
                    logManager.sendMessage("noFaceTimerEvent", LogLevel.WARNING)
                    state = VerificationStatus.NO_FACE
                    reset()
                    onCancelled()
                    cancelNoFaceTimer()
                }, 5000)
            }
        }
    }

    /**
     * Uses the current challenge's timeout; state is set to ERROR after reset, which has already
     * set faceCount to 0.
     */
    private fun startErrorTimer() {
        if (errorHandler== null) {
            errorHandler = Handler().apply {
                postDelayed({
                    reset()
                    state = VerificationStatus.ERROR
                    onTimeout()
                }, challenge.timeout)
            }
        }
    }

    /**
     * Fires only after validDuration of uninterrupted presence, since leaving the target cancels
     * it; the next tick acts on the COMPLETE state.
     */
    private fun startCompleteTimer() {
        if (completeHandler== null) {
            completeHandler = Handler().apply {
                postDelayed({
                    state = VerificationStatus.COMPLETE
                    cancelCompleteTimer()
                    sendSessionEnd()
                }, challenge.validDuration)
            }
        }
    }

    /**
     * onTimeout and onCancelled both send an empty JSON object and update lastEventTime, so the
     * next startChallenge waits errorDelay from now.
     */
    private fun onTimeout() {
        challengeDataSource.sendJson(JSONObject())
        lastEventTime = System.currentTimeMillis()
        view.timeout()
    }

    private fun onCancelled() {
        challengeDataSource.sendJson(JSONObject())
        lastEventTime = System.currentTimeMillis()
        view.cancelled()
    }

    /**
     * Scoring factors, averaged equally:
     * - Distance between target and face center
     * - Target size (radius in this case) against face size
     */
    private fun scoreFace(face: FaceCircle, target: FaceCircle): Int {
        // Face to center distance
        val distance = { p1: PointF, p2: PointF ->
            sqrt(
                ((p2.y - p1.y) * (p2.y - p1.y) +
                        (p2.x - p1.x) * (p2.x - p1.x)).toDouble()
            ).toFloat()
        }

        val targetRadius     = target.radius
        val faceRadius    = face.radius
        val targetToPoint = distance(target.center, face.center)
        val maxScore      = 100f

        // sizeFactor falls from 100 as the centre distance grows and goes negative beyond one
        // target radius; distanceFactor is the smaller radius over the larger times 100. Target
        // radius 100, face radius 80 and centre distance 20 give 80 for both, so a score of 80.
        val sizeFactor     = maxScore - targetToPoint / targetRadius * maxScore
        val distanceFactor = min(targetRadius, faceRadius) / max(targetRadius, faceRadius) * maxScore

        return ((distanceFactor + sizeFactor)/2).toInt();
    }

    // Getters
    fun getTargetPoint(c: FVChallenge): PointF {
        // Picks the configured centre for the challenge's distance; needs setSettings first.
        val point = when(c.distance) {
            FaceVerifyDistance.INITIAL -> PointF(selfieSettings.initial.centerX.toFloat(), selfieSettings.initial.centerY.toFloat())
            FaceVerifyDistance.FAR -> PointF(selfieSettings.far.centerX.toFloat(), selfieSettings.far.centerY.toFloat())
            FaceVerifyDistance.CLOSE -> PointF(selfieSettings.close.centerX.toFloat(), selfieSettings.close.centerY.toFloat())
        }

        return point
    }

    fun getTargetRadius(distance: FaceVerifyDistance): Float {
        return when(distance) {
            FaceVerifyDistance.INITIAL -> selfieSettings.initial.radius
            FaceVerifyDistance.FAR -> selfieSettings.far.radius
            FaceVerifyDistance.CLOSE -> selfieSettings.close.radius
        }.toFloat()
    }

    // Config
    fun startChallenge(fvChallenge: FVChallenge, newTargetCircle: FaceCircle) = runAfterDelay {
        // Runs after the runAfterDelay pause; it installs the new challenge and target, re-enables
        // no-face detection, disarms the error and completion countdowns left from the previous
        // challenge and restarts the polling that completion stopped.
        challenge = fvChallenge
        faceCount++
        state = VerificationStatus.PENDING
        targetCircle = newTargetCircle
        noFaceEnabled = true
        view.setDistanceState(challenge.distance, ChallengeState.DETECT_PENDING)
        view.setDistance(challenge.distance)
        view.setSelfieAnimationSize(newTargetCircle.radius.toInt())
        view.clear()
        cancelErrorTimer()
        cancelCompleteTimer()
        startPolling()
    }

    fun setFacePoint(face: FaceCircle?) {
        // A null face is stored with radius 5000, the value that evaluateState maps to
        // PendingNoFace.
        facePoint = face ?: FaceCircle(0f, 0f, 5000f)
    }

    fun setSettings(settings: SelfieSettings) {
        this.selfieSettings = settings
    }

    // Helpers
    private fun evaluateState(withinTarget: Boolean, face: FaceCircle, target: FaceCircle): HintStage {
        // Called after isWithinTarget; with the size in range, the larger of the x and y offsets
        // from the target centre shifted by half the tolerance picks the direction, otherwise the
        // radius picks too close or too far. Centre 100, 200 with tolerance 0.1 gives reference
        // 105, 210; a face at 150, 205 gives -45 and 5, so PendingOffLeft.
        val extraWidth  = target.centerX * positionTolerance
        val extraHeight = target.centerY * positionTolerance
        val sizeDelta   = target.radius * sizeTolerance

        val xTolerance   = (target.centerX + extraWidth / 2) - face.centerX
        val yTolerance   = (target.centerY + extraHeight / 2) - face.centerY
        val absXTolerance = Math.abs(xTolerance)
        val absYTolerance = Math.abs(yTolerance)
        val minSize = target.radius - sizeDelta
        val maxSize = target.radius + sizeDelta
        val size = face.radius

        val isInRange = size in minSize..maxSize
        return when {
            withinTarget -> HintStage.Validation
            face.radius == 5000f -> HintStage.PendingNoFace
            isInRange && absXTolerance > absYTolerance && xTolerance < 0 -> HintStage.PendingOffLeft
            isInRange && absXTolerance > absYTolerance && xTolerance > 0 -> HintStage.PendingOffRight
            isInRange && absYTolerance > absXTolerance && yTolerance < 0 -> HintStage.PendingOffDown
            isInRange && absYTolerance > absXTolerance && yTolerance > 0 -> HintStage.PendingOffUp
            // Equal x and y offsets, or a size out of range, fall through to the radius checks; a
            // radius equal to the target's reaches PendingNoFace.
            face.radius > target.radius -> HintStage.PendingTooClose
            face.radius < target.radius -> HintStage.PendingTooFar
            else -> HintStage.PendingNoFace
        }
    }

    /**
     * Accepts a face whose centre lies within plus or minus centre times positionTolerance of the
     * target centre and whose radius lies within plus or minus radius times sizeTolerance, bounds
     * included; centre 200, 300 with 0.1 and radius 100 with 0.2 accept x 180..220, y 270..330 and
     * radius 80..120.
     */
    private fun isWithinTarget(face: FaceCircle, target: FaceCircle): Boolean {
        val extraWidth  = target.centerX * positionTolerance
        val extraHeight = target.centerY * positionTolerance
        val sizeDelta   = target.radius * sizeTolerance

        val minXLeft   = target.centerX - extraWidth
        val maxXRight  = target.centerX + extraWidth
        val xInTarget  = face.centerX >= minXLeft && face.centerX <= maxXRight
        val minYTop    = target.centerY - extraHeight
        val maxYBottom = target.centerY + extraHeight
        val yInTarget  = face.centerY >= minYTop  && face.centerY <= maxYBottom
        val minSize   = target.radius - sizeDelta
        val maxSize  = target.radius + sizeDelta
        val sizeValid = face.radius >= minSize && face.radius  <= maxSize
        return xInTarget && yInTarget && sizeValid
    }

    /**
     * state and faceCount are read before action runs, so they describe the previous challenge:
     * ERROR or NO_FACE use errorDelay, and exactly one challenge started uses firstChallengeDelay.
     * With errorDelay 3000 and the last event 1200 ms ago the action is posted after 1800 ms; with
     * no event yet it runs at once.
     */
    private fun runAfterDelay(action: () -> Unit) {
        val elapsed = System.currentTimeMillis() - lastEventTime
        val focusTime = when {
            state == VerificationStatus.ERROR -> selfieSettings.errorDelay
            state == VerificationStatus.NO_FACE -> selfieSettings.errorDelay
            faceCount == 1 -> selfieSettings.firstChallengeDelay
            else -> selfieSettings.challengeDelay
        }
        val delayRemaining = focusTime - elapsed
        if (lastEventTime != 0L && elapsed < focusTime) {
            scheduler.postDelayed(delayRemaining) { action() }
        } else {
            action()
        }
    }
}
