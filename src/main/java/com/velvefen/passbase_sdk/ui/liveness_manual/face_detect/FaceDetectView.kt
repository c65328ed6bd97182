/*
 * Draws the face-matching overlay of a manual selfie liveness check and passes camera face
 * detections on to a FaceDetectController. Detected faces come in through setRuntimeData, become a
 * FaceCircle built from the nose and eye landmarks, and go to the presenter. The other overrides
 * draw what they are given into ImageViews of the inflated layout: a white mask with a hole, a
 * status ring, a circle that follows the face and is coloured by overlap, a timed progress arc,
 * and top and bottom hint texts. Circles arrive in preview coordinates and getScaleXY maps them to
 * view pixels, so setPreviewSize and setFrameSize should be set before face data for the numbers
 * to match the camera. The shared progressPaint carries the overlap colour into both the face
 * circle and the progress arc.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.model.SelfieSettings
import com.velvefen.passbase_sdk.model.ValidationSettings
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.liveness_manual.face_detect.ChallengeState.*
import com.velvefen.passbase_sdk.util.delay.DelayHandler
import kotlin.math.pow
import kotlin.math.sqrt

class FaceDetectView : FrameLayout, FaceDetectUi, FaceDetectListener {

    /**
     * Resolved from SdkConfig.graph only on first use, so the graph has to be ready by the first
     * postDelayed call, not at construction.
     */
    private val delayManagerLazy by lazy { SdkConfig.graph.getDelayHandler() }

    /**
     * These callbacks are stored by the setOn… and set…Callback methods and fired by the matching
     * overrides; while one is unset, ?.invoke() turns its event into a no-op.
     */
    private var startRecordCallback: (() -> Unit)? = null
    private var onFaceVerify: (() -> Unit)? = null
    private var stopRecordCallback: (() -> Unit)? = null
    private var onNoFaceTimeout: (() -> Unit)? = null
    private var onTotalTimeout: (() -> Unit)? = null
    private var onTimeout: (() -> Unit)? = null
    /**
     * Alpha 200 white that fills the mask in setDistance, where only the cleared hole stays
     * transparent.
     */
    private val overlayColor = Color.argb(200, 255, 255, 255)
    /**
     * Half-transparent white used for the status ring in every state except TIME_OUT and
     * SUCCESSFUL.
     */
    private val dimmedColor = Color.argb(OVERLAY_OPACITY, 255, 255, 255)
    private val failColor = Color.rgb(240, 70, 40)
    private val successColor = Color.rgb(0, 160, 100)
    private var faceRoll: Float = 0f
    private val dashedTrackPaint = Paint().apply {
        pathEffect = DashPathEffect(DASH_TRACK, 0f)
        style = Paint.Style.STROKE
        color = Color.argb(OVERLAY_OPACITY, 255, 255, 255)
        strokeWidth = 10f
    }
    /**
     * Shared by the face circle in setFaceCircle and the progress arc in setValidDuration;
     * setFaceCircle recolours it by overlap, so arc slices drawn afterwards take the new colour
     * too.
     */
    private val progressPaint = Paint().apply {
        pathEffect = DashPathEffect(DASH_PROGRESS, 0f)
        style = Paint.Style.STROKE
        color = COLOR_RED
        strokeWidth = 10f
    }
    /**
     * Dashed at 6 px on and 12 px off; its colour is reassigned on every setDistanceState call.
     */
    private val ringPaint = Paint().apply {
        pathEffect = DashPathEffect(DASH_TRACK, 0f)
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 10f
    }

    private val targetPaint = Paint().apply {
        pathEffect = DashPathEffect(DASH_SOLID, 0f)
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 6f
    }

    private val presenter = FaceDetectController(this)
    /**
     * Preview size in the units that circles arrive in; it starts at 1×1 so getScaleXY gives
     * finite values before setPreviewSize runs.
     */
    private val previewSize = Point(1, 1)

    /**
     * Camera frame size from setFrameSize; it stays 0×0 until then.
     */
    private var imageSize = Point()
    /**
     * Last face circle in preview coordinates, used as the start of the next animation in
     * setFaceCircle. Width and height are still 0 while fields initialise, so it starts as (0, 0,
     * 0), and that zero radius makes the first setFaceCircle skip its animation.
     */
    private val faceCircle = FaceCircle(width / 2f, height / 2f, 0f)
    private var progressAnimator: ValueAnimator? = null
    /**
     * state is the stage whose text is shown; lastState is the one last written to the top text,
     * so repeated calls with the same state change nothing.
     */
    private var state = ChallengeState.NONE
    private var lastState = ChallengeState.NONE
    /**
     * States whose hint has already pulsed; clear() empties the list so those states pulse again.
     */
    private val shownStates = arrayListOf<ChallengeState>()
    /**
     * True while an INIT or SUCCESSFUL popup holds the screen; setChallengeState ignores incoming
     * states during that time.
     */
    private var delayPending = false
    private var pulseRunning = false

    /**
     * Ratio of view size to preview size on each axis, used to map preview coordinates to view
     * pixels. Example: a 720×1280 view over a 480×640 preview gives (1.5, 2.0).
     */
    private fun getScaleXY(): PointF {
        return PointF(
            width.toFloat() / this.previewSize.x,
            height.toFloat() / this.previewSize.y,
        )
    }

    /**
     * Only the first face is used. A circle is passed on only when the nose base and both eyes
     * were found; an empty list or any missing landmark sends null to the presenter.
     */
    private fun setFace(faces: List<Face>) {
        val face = faces.firstOrNull()
        val faceCenter = face?.getLandmark(FaceLandmark.NOSE_BASE)?.position

        if (face != null && faceCenter != null &&
            face.getLandmark(FaceLandmark.LEFT_EYE) != null && face.getLandmark(FaceLandmark.RIGHT_EYE) != null) {
            // Horizontal offset between the camera frame and the view, in preview units, computed
            // in Int arithmetic so each division truncates. Example: frame 1080, view 720 and
            // preview 480 wide give (360 / 2) * 480 / 720 = 120, and the compensation below
            // becomes 114.
            val truePreviewPoint = (imageSize.x - width) / 2 * previewSize.x / width
            val noseVerticalToFacePlaneCompensation = truePreviewPoint * 0.95f
            val faceScale = computeFaceScale(face)
            // The centre is the nose base moved left by that compensation, y is unchanged, and the
            // radius comes from computeFaceScale.
            val faceCircle = FaceCircle(faceCenter.x - noseVerticalToFacePlaneCompensation, faceCenter.y, faceScale)
            presenter.setFacePoint(faceCircle)
        } else {
            presenter.setFacePoint(null)
        }
    }

    override fun onComplete() {
        onFaceVerify?.invoke()
    }

    override fun clear() {
        shownStates.clear()
    }

    override fun cancelled() {
        onNoFaceTimeout?.invoke()
    }

    override fun sessionEnded() {
        findViewById<ImageView>(ViewIds.face_detect_target_progress)
            .setImageBitmap(null)
    }

    override fun fail() {
        onTotalTimeout?.invoke()
    }

    /**
     * Fades the Lottie view in from 0 to half opacity over 200 ms.
     */
    override fun startAnimation() {
        findViewById<LottieAnimationView>(ViewIds.selfie_animation).apply {
            alpha = 0f
            animate().setDuration(200L).alpha(0.5f).start()
            visibility = VISIBLE
        }
    }

    /**
     * Empties the status ring image drawn by setDistanceState.
     */
    override fun showLoading() {
        findViewById<ImageView>(ViewIds.face_detect_target).setImageBitmap(null)
    }

    override fun stopAnimation() {
        findViewById<LottieAnimationView>(ViewIds.selfie_animation).visibility = GONE
    }

    /**
     * Android's cancel also fires onAnimationEnd on the progress animator, which erases its
     * bitmap; clearing the field here releases the guard in setValidDuration.
     */
    override fun resetProgress() {
        progressAnimator?.cancel()
        progressAnimator = null
        findViewById<ImageView>(ViewIds.face_detect_target_progress)
            .setImageBitmap(null)
    }

    override fun setOnFaceVerify(action: () -> Unit) {
        onFaceVerify = action
    }

    override fun setOnNoFaceTimeout(action: () -> Unit) {
        onNoFaceTimeout = action
    }

    override fun setOnTimeout(action: () -> Unit) {
        onTimeout = action
    }

    override fun setOnTotalTimeout(action: () -> Unit) {
        onTotalTimeout = action
    }

    override fun setRuntimeData(faces: List<Face>) {
        setFace(faces)
    }

    /**
     * The side length in pixels is width * 0.8 * 2 times display density, used for both width and
     * height. Example: width 100 at density 2 gives a 320 px square.
     */
    override fun setSelfieAnimationSize(width: Int) {
        findViewById<LottieAnimationView>(ViewIds.selfie_animation).let {
            val size = (width * 0.8 * 2 * it.resources.displayMetrics.density).toInt()
            it.layoutParams.width = size
            it.layoutParams.height = size
        }
    }

    override fun setSelfieSettings(settings: SelfieSettings) {
        presenter.setSettings(settings)
    }

    override fun setStartRecordCallback(action: () -> Unit) {
        startRecordCallback = action
    }

    override fun setStopRecordCallback(action: () -> Unit) {
        stopRecordCallback = action
    }

    override fun timeout() {
        onTimeout?.invoke()
    }

    override fun stopCapture() {
        stopRecordCallback?.invoke()
    }

    override fun reset() {
        presenter.reset()
    }

    /**
     * Takes height first but stores x = width and y = height.
     */
    override fun setPreviewSize(height: Int, width: Int) {
        this.previewSize.set(width, height)
    }

    override fun startFaceCapture() {
        startRecordCallback?.invoke()
    }

    /**
     * The presenter's target radius is a fraction of half the preview width, converted here to
     * view pixels with the x scale. Example: scale 0.5, a preview 480 wide and x scale 1.5 give
     * 240 * 0.5 * 1.5 = 180 px.
     */
    private fun getFaceRadius(distance: FaceVerifyDistance): Float {
        val scale: Float = presenter.getTargetRadius(distance)
        val halfWidth = previewSize.x / 2f
        return halfWidth * scale * getScaleXY().x
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateLayout(context)
    }

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    /**
     * The layout is attached before presenter.start(), so the child views looked up by id exist
     * for any call that follows.
     */
    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(LayoutRes.face_detect_view, this, true)
        presenter.start()
    }

    override fun stop() {
        presenter.stop()
    }

    override fun setFrameSize(width: Int, height: Int) {
        this.imageSize = Point(width, height)
    }

    /**
     * The challenge circle is built in preview coordinates: the target point is a fraction of the
     * preview size and the radius a fraction of half its width. When FVChallenge.create returns
     * null, the router shows the error screen instead.
     */
    override fun showError(validationSettings: ValidationSettings?, errorReason: String?) {
        val challenge = FVChallenge.create(validationSettings, errorReason)
        challenge?.let {
            val radius = previewSize.x / 2f * presenter.getTargetRadius(challenge.distance)
            val targetPoint = presenter.getTargetPoint(challenge)
            val faceCircle = FaceCircle(
                previewSize.x * targetPoint.x,
                previewSize.y * targetPoint.y,
                radius
            )
            presenter.startChallenge(challenge, faceCircle)
        } ?: run { SdkConfig.router.showErrorScreen(true, null) }
    }

    override fun setDistance(fvDistance: FaceVerifyDistance) {
        // Hole radius in view pixels is the target radius plus a 15 px gap, for example 180 + 15 =
        // 195.
        val holeRadius = getFaceRadius(fvDistance) + FACE_CIRCLE_EDGE_GAP

        // The +1 keeps the bitmap at least 1×1 before layout, when width and height are still 0.
        val maskBitmap = Bitmap.createBitmap(width + 1, height + 1, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(maskBitmap)
        canvas.drawColor(overlayColor)
        val paint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = Color.WHITE
            // CLEAR mode erases the pixels under the circle, cutting a transparent hole through
            // the white fill at the view centre.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        canvas.drawCircle(width / 2f, height / 2f, holeRadius, paint)
        findViewById<ImageView>(ViewIds.face_detect_background).setImageBitmap(maskBitmap)
    }

    override fun setFaceCircle(circle: FaceCircle?, overlap: Int?) {
        val overlapValue = overlap ?: 0

        // A new bitmap is made on every call, and only when the view has a size; without one no
        // animation runs, though the paint colour is still updated.
        var supportBackgroundBitmap: Bitmap? = null
        if (supportBackgroundBitmap == null && width > 0 && height > 0) {
            supportBackgroundBitmap = Bitmap.createBitmap(width + 1, height + 1, Bitmap.Config.ARGB_8888)
        }
        if (circle != null) {
            // Start and end circles are copies scaled to view pixels, and both radii use the x
            // scale.
            val fromCircle = FaceCircle(
                faceCircle.centerX,
                faceCircle.centerY,
                faceCircle.radius,
            )
            fromCircle.centerX *= getScaleXY().x
            fromCircle.centerY *= getScaleXY().y
            fromCircle.radius *= getScaleXY().x
            val toCircle = FaceCircle(
                circle.centerX,
                circle.centerY,
                circle.radius,
            )
            toCircle.centerX *= getScaleXY().x
            toCircle.centerY *= getScaleXY().y
            toCircle.radius *= getScaleXY().x

            // No animation when the previous or the new circle is a placeholder
            if (faceCircle.radius == 5000f || circle.radius == 5000f || faceCircle.radius == 0f) {
                supportBackgroundBitmap = null
                findViewById<ImageView>(ViewIds.face_detect_face).setImageBitmap(null)
            }
            // The new circle is stored even when the animation is skipped, so the next call
            // animates from it.
            faceCircle.copyFrom(circle)
            var endColor = COLOR_RED
            var startColor = COLOR_RED
            var weight = 0f
            // Used as an index: the post-increment skips the first stop, and each later stop is
            // paired with COLOR_STOPS[index - 2], the stop before it.
            var cumulativePercentage = 0
            COLOR_STOPS.forEach { stop ->
                if (cumulativePercentage++ > 0) {
                    val prev = COLOR_STOPS[cumulativePercentage - 2]
                    // When overlap lies in [prev, stop], weight is how far along that segment it
                    // sits, in percent. Example: overlap 76 in 72..80 gives 100 - (4 / 8) * 100 =
                    // 50, halfway from orange to yellow. A value on a shared boundary matches two
                    // segments and the later one wins with the same colour; a value outside 0..100
                    // matches none and stays red.
                    if (overlapValue >= prev.first && overlapValue <= stop.first) {
                        weight = 100f - ((stop.first - overlapValue) / (stop.first - prev.first)) * 100f
                        startColor = prev.second
                        endColor = stop.second
                    }
                }
            }
            val progressColor = ColorUtils.blendARGB(startColor, endColor, weight / 100f)
            progressPaint.color = progressColor

            val currentBitmap = supportBackgroundBitmap
            if (currentBitmap != null) {
                val canvas = Canvas(currentBitmap)
                // Animates centre and radius from the previous circle to the new one over 80 ms;
                // each frame clears the bitmap and redraws a single circle, so only the current
                // position shows.
                val animator = ValueAnimator.ofPropertyValuesHolder(
                    PropertyValuesHolder.ofFloat("x", fromCircle.centerX, toCircle.centerX),
                    PropertyValuesHolder.ofFloat("y", fromCircle.centerY, toCircle.centerY),
                    PropertyValuesHolder.ofFloat("r", fromCircle.radius, toCircle.radius),
                )
                animator.duration = FACE_ANIMATION_DURATION

                animator.addUpdateListener { props ->
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    canvas.drawCircle(
                        props.getAnimatedValue("x") as Float,
                        props.getAnimatedValue("y") as Float,
                        props.getAnimatedValue("r") as Float,
                        progressPaint,
                    )
                    findViewById<ImageView>(ViewIds.face_detect_face).setImageBitmap(currentBitmap)
                }
                animator.start()
            }
        } else {
            findViewById<ImageView>(ViewIds.face_detect_face).setImageBitmap(null)
        }
    }

    /**
     * Every state except TIME_OUT and NONE is green, and those two are red. challengePassed leaves
     * out FACE_VALIDATING, so that state gets a full green circle instead of four arcs.
     */
    override fun setDistanceState(fvDistance: FaceVerifyDistance, challengeState: ChallengeState) {
        val topLeftColor = when (challengeState) {
            DETECT_PENDING -> COLOR_GREEN
            FACE_VALIDATING -> COLOR_GREEN
            SUCCESSFUL -> COLOR_GREEN
            INIT -> COLOR_GREEN
            else -> Color.RED
        }
        val challengePassed = challengeState == DETECT_PENDING ||
            challengeState == SUCCESSFUL ||
            challengeState == INIT

        val dashedCirclePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = topLeftColor
            strokeWidth = 10f
        }
        val radius = getFaceRadius(fvDistance)
        ringPaint.color = when (challengeState) {
            TIME_OUT -> failColor
            SUCCESSFUL -> successColor
            else -> dimmedColor
        }

        val bitmap = Bitmap.createBitmap(width + 1, height + 1, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val centerFaceCircle = FaceCircle(width / 2f, height / 2f, radius)
        // Canvas angles run clockwise from 3 o'clock, so this arc starts just before 12 o'clock
        // and sweeps 359°, leaving a one-degree gap.
        canvas.drawArc(centerFaceCircle.toRect(), 269f, 359f, false, ringPaint)

        // The four 45° arcs cover 45–90°, 135–180°, 225–270° and 315–360°, which is every other
        // eighth of the circle; otherwise a full circle is drawn.
        if (challengePassed) {
            canvas.drawArc(centerFaceCircle.toRect(), 45f, 45f, false, dashedCirclePaint)
            canvas.drawArc(centerFaceCircle.toRect(), 135f, 45f, false, dashedCirclePaint)
            canvas.drawArc(centerFaceCircle.toRect(), 225f, 45f, false, dashedCirclePaint)
            canvas.drawArc(centerFaceCircle.toRect(), 315f, 45f, false, dashedCirclePaint)
        } else {
            canvas.drawArc(centerFaceCircle.toRect(), 0f, 360f, false, dashedCirclePaint)
        }

        findViewById<ImageView>(ViewIds.face_detect_target).setImageBitmap(bitmap)
    }

    /**
     * Ignored while a progress animator exists; only onAnimationEnd or resetProgress clears the
     * field.
     */
    override fun setValidDuration(fvDistance: FaceVerifyDistance, timeout: Long) {
        if (progressAnimator != null) {
            return
        }

        val bitmap = Bitmap.createBitmap(width + 1, height + 1, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The arc sits 16 px inside the target radius.
        val radius = getFaceRadius(fvDistance) - PROGRESS_STROKE_WIDTH
        val circle = FaceCircle(width / 2f, height / 2f, radius)

        // The angle grows linearly from 0 to 359 over timeout milliseconds.
        val animator = ValueAnimator.ofFloat(0f, 359f)
        animator?.interpolator = LinearInterpolator()
        animator?.duration = timeout
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            var currentDrawnAngle = 0f

            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val value = valueAnimator.animatedValue as Float
                // The bitmap is not cleared between frames, so each frame draws only the slice
                // added since the last one, clockwise from 270° (12 o'clock). Example: values 10
                // then 25 draw an arc starting at 280° that sweeps 15°.
                canvas.drawArc(circle.toRect(), 270f + currentDrawnAngle, value - currentDrawnAngle, false, progressPaint)
                currentDrawnAngle = value
                findViewById<ImageView>(ViewIds.face_detect_target_progress).setImageBitmap(bitmap)
            }
        })

        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            // Runs on normal end and also after cancel: it erases the arc, shows the empty bitmap
            // and drops the animator so the next setValidDuration can start.
            override fun onAnimationEnd(animation: Animator) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                findViewById<ImageView>(ViewIds.face_detect_target_progress).setImageBitmap(bitmap)
                progressAnimator?.cancel()
                progressAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator?.start()
        progressAnimator = animator
    }

    /**
     * While a popup delay is pending the incoming tag is dropped, not queued, but the text logic
     * still runs for the current state.
     */
    override fun setChallengeState(tag: ChallengeState) {
        if (!delayPending) state = tag
        val text = when (state) {
            INIT -> "Great, let's start"
            DETECT_PENDING -> "Match the circles"
            FACE_VALIDATING -> "Great, hold on"
            SUCCESSFUL -> "Well done!"
            TIME_OUT -> "Time expired"
            NONE -> ""
        }
        val showPopup = state == INIT || state == SUCCESSFUL
        val popupDuration = (if (state == INIT || state == SUCCESSFUL) 2000L else 1000L)

        // INIT and SUCCESSFUL stay on screen for 2000 ms, after which the delay clears
        // delayPending and moves to DETECT_PENDING. Example: INIT at 0 s, FACE_VALIDATING at 1 s
        // is dropped, and DETECT_PENDING shows at 2 s.
        if (showPopup && !delayPending) {
            delayPending = true
            delayManager.postDelayed(popupDuration) {
                delayPending = false
                setChallengeState(DETECT_PENDING)
            }
        }

        // Text and pulse change only when the state differs from the one last shown; each state
        // pulses once, 500 ms later, until clear() resets shownStates.
        if (lastState != state) {
            val textView = findViewById<TextView>(ViewIds.hint_top_text)
            textView.text = text

            if (!shownStates.contains(state)) {
                delayManager.postDelayed(SHOW_HINT_ANIMATION_DELAY) {
                    pulseView(findViewById(ViewIds.hint_top_text))
                }
                shownStates.add(state)
            }

            lastState = state
        }
    }

    /**
     * Plays three pulses that scale the view to 1.07 and back; each rise lasts 100 ms, and its
     * reverse starts from onAnimationEnd.
     */
    private fun pulseView(v: View) {
        if (pulseRunning) return
        pulseRunning = true
        // The guard is held for the pulse time plus a margin, so overlapping calls do nothing.
        // With the constants that is 3 * (2 * 100 + 150) = 1050 ms.
        delayManager.postDelayed(PULSE_COUNT * (PULSE_DURATION * 2 + PULSE_DELAY)) {
            pulseRunning = false
        }
        (0 until PULSE_COUNT).forEach { count ->
            val animator = ValueAnimator.ofFloat(1f, 1.07f)
            animator.duration = PULSE_DURATION
            animator.addUpdateListener { props ->
                val current = props.animatedValue as Float
                v.scaleX = current
                v.scaleY = current
            }
            // The pulses start 350 ms apart, at 0, 350 and 700 ms.
            animator.startDelay = count * (PULSE_DURATION * 2 + PULSE_DELAY)
            animator.start()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    val reverseAnimator = ValueAnimator.ofFloat(1.07f, 1f)
                    reverseAnimator.duration = PULSE_DURATION
                    reverseAnimator.addUpdateListener { props ->
                        val current = props.animatedValue as Float
                        v.scaleX = current
                        v.scaleY = current
                    }
                    reverseAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * Sets the bottom hint text; each Off stage names the opposite direction, for example
     * PendingOffLeft asks the user to move right.
     */
    override fun setHint(tag: HintStage) {
        val text = when (tag) {
            HintStage.Initialization -> "Retreiving challenges"
            HintStage.PendingTooClose -> "Move further away"
            HintStage.PendingTooFar -> "Move closer"
            HintStage.PendingOffLeft -> "Just a little to the right"
            HintStage.PendingOffRight -> "Just a little to the left"
            HintStage.PendingOffUp -> "Just a little down"
            HintStage.PendingOffDown -> "Just a little up"
            HintStage.PendingNoFace -> "No face detected"
            HintStage.Validation -> "Validating"
            HintStage.ValidatedSuccessFirst -> "One more challenge"
            HintStage.ValidatedSuccessLast -> "That's it!"
            HintStage.None -> ""
        }
        findViewById<TextView>(ViewIds.hint_bottom_text).text = text
    }

    private fun computeFaceScale(face: Face): Float {
        // Assumes both eyes and the nose base were detected; setFace checks all three before
        // calling this.
        val leftEye = face.getLandmark(FaceLandmark.LEFT_EYE).position
        val rightEye = face.getLandmark(FaceLandmark.RIGHT_EYE).position
        val nose = face.getLandmark(FaceLandmark.NOSE_BASE).position

        // Mirror the landmarks horizontally and shift them by the offset
        // between the camera frame and this view, in preview coordinates.
        val truePreviewPoint = (imageSize.x - width) / 2 * previewSize.x / width
        val morphedLeftEye = PointF(previewSize.x - leftEye.x + truePreviewPoint, leftEye.y)
        val morphedRightEye = PointF(previewSize.x - rightEye.x + truePreviewPoint, rightEye.y)
        val morphedNose = PointF(previewSize.x - nose.x + truePreviewPoint, nose.y)

        // compute distance from eyes to nose and calculate their mean
        val eyeToNoseDistance = (pointDistance(morphedLeftEye, morphedNose) + pointDistance(morphedRightEye, morphedNose)) / 2

        // compute distance between eyes
        val eye2eyeDistance = pointDistance(morphedLeftEye, morphedRightEye)

        // 80% of the eye distance plus the mean eye-to-nose distance,
        // scaled by 1.4, gives the face circle radius
        val roughCircleRadius = (0.8 * eye2eyeDistance) + eyeToNoseDistance
        // Example: an eye distance of 60 and a mean eye-to-nose distance of 40 give (48 + 40) *
        // 1.4 = 123.2.
        return (roughCircleRadius * 1.4).toFloat()
    }

    /**
     * Euclidean distance between two points.
     */
    private fun pointDistance(start: PointF, end: PointF): Float {
        return sqrt((start.x - end.x).pow(2) + (start.y - end.y).pow(2))
    }

    private val delayManager: DelayHandler
        get() = delayManagerLazy

    companion object {
        /**
         * Alpha for the half-transparent white of dimmedColor and dashedTrackPaint.
         */
        private const val OVERLAY_OPACITY = 128
        /**
         * Dash patterns given as on and off lengths in pixels.
         */
        private val DASH_TRACK = floatArrayOf(6f, 12f)
        private val DASH_PROGRESS = floatArrayOf(200f, 200f)
        private val DASH_SOLID = floatArrayOf(0f, 0f)
        private const val FACE_CIRCLE_EDGE_GAP = 15f
        private const val FACE_ANIMATION_DURATION = 80L
        private const val PROGRESS_STROKE_WIDTH = 16f
        private const val SHOW_HINT_ANIMATION_DELAY = 500L
        private const val PULSE_DURATION = 100L
        private const val PULSE_COUNT = 3
        private const val PULSE_DELAY = 150L
        private val COLOR_GREEN = Color.rgb(0, 148, 101) // #009465
        private val COLOR_YELLOW = Color.rgb(255, 255, 0)
        private val COLOR_ORANGE = Color.rgb(255, 128, 0)
        private val COLOR_RED = Color.RED
        /**
         * Overlap percentages in ascending order, each with the colour reached at that value;
         * setFaceCircle blends between neighbouring stops, so the list must stay sorted and span 0
         * to 100.
         */
        private val COLOR_STOPS = listOf(
            0f to COLOR_RED,
            65f to COLOR_RED,
            72f to COLOR_ORANGE,
            80f to COLOR_YELLOW,
            93f to COLOR_GREEN,
            100f to COLOR_GREEN
        )
    }
}
