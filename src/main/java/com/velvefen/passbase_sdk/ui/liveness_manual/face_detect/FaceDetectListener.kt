package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect

/**
 * What FaceDetectController shows and reports while a face challenge runs.
 */
interface FaceDetectListener {
    fun setDistance(distance: FaceVerifyDistance)
    fun setDistanceState(distance: FaceVerifyDistance, state: ChallengeState)
    fun setChallengeState(state: ChallengeState)
    fun setHint(hint: HintStage)
    /**
     * circle may be null and score defaults to null, so the circle can be cleared, or drawn
     * without a score.
     */
    fun setFaceCircle(circle: FaceCircle?, score: Int? = null)
    fun setValidDuration(distance: FaceVerifyDistance, timeout: Long)
    fun setSelfieAnimationSize(width: Int)
    fun resetProgress()
    fun startAnimation()
    fun stopAnimation()
    fun startFaceCapture()
    fun stopCapture()
    fun onComplete()
    fun fail()
    fun cancelled()
    fun timeout()
    fun clear()
    fun showLoading()
    fun sessionEnded()
}
