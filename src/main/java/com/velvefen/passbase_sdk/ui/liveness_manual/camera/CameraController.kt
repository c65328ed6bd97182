/*
 * Drives a Camera2 camera through two flows chosen by ScanMode. The liveness flow streams the
 * preview, face-detection frames and an H.264 MP4 recording in one capture session, and the
 * document flow streams the preview plus a JPEG still reader. startRecording stores the mode, view
 * finder and ready callback, then re-attaches the view so its surface callback creates the camera
 * thread, sizes the view and opens the camera; onOpened prepares a MediaRecorder and builds the
 * session, whose onConfigured starts the repeating request and calls onReady. stopPreview starts
 * the recorder, getOutputFile stops it and arms a fresh one, and startPreview closes everything.
 * Preview frames reach ML Kit one at a time through an atomic busy flag, and detected faces go to
 * the frame listener.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.CamcorderProfile
import android.media.ImageReader
import android.media.MediaCodec
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup
import com.velvefen.passbase_sdk.ui.custom_view.AutoFitSurfaceView
import com.velvefen.passbase_sdk.util.CacheFileManager
import com.velvefen.passbase_sdk.util.CameraUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

/**
 * Manages the Camera2 camera for liveness recording and document scanning:
 * opens the camera, creates the capture sessions, records video and
 * runs face detection on the preview frames.
 */
class CameraController private constructor(
    private val context: Context
) : LivenessCamera {

    /**
     * The camera service is looked up on the first use of cameraManager, not at construction.
     */
    private val cameraManagerLazy =
        lazy { context.getSystemService(Context.CAMERA_SERVICE) as CameraManager }

    /**
     * Both are assigned only in PreviewSurfaceCallback.surfaceCreated. Every session, capture and
     * request call posts to cameraHandler, so none of them may run before the view finder's
     * surface exists.
     */
    private lateinit var cameraThread: HandlerThread
    private lateinit var cameraHandler: Handler
    /**
     * Set in onOpened. startPreview closes and nulls it, and it is also closed when the surface is
     * destroyed or the device disconnects.
     */
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    /**
     * Builder behind the current repeating request, kept so setFlashEnabled can change one key and
     * resubmit it.
     */
    private var requestBuilder: CaptureRequest.Builder? = null
    /**
     * Derived from mode in startRecording and empty until then, so every characteristics lookup
     * that uses it needs startRecording first.
     */
    private var cameraId = ""
    private var viewFinder: AutoFitSurfaceView? = null
    private var onReady: (() -> Unit)? = null
    /**
     * Selects the session kind in onOpened and the camera in getCameraId; a null value makes
     * getCameraId throw.
     */
    private var mode: ScanMode? = null
    /**
     * One-shot: captureListener invokes it for the next JPEG and then clears it.
     */
    private var bitmapCallback: ((Bitmap) -> Unit)? = null
    /**
     * Only one reader exists at a time: YUV for face detection in the liveness session, or JPEG
     * for stills in the document session. Each create method closes the previous reader.
     */
    private var imageReader: ImageReader? = null
    /**
     * True while a frame is being converted or detected. frameListener skips frames while it is
     * set, so at most one detection runs at a time.
     */
    private val processing = AtomicBoolean(false)
    private var faceDetectListener: ((List<Face>) -> Unit)? = null

    /**
     * The vision context is initialized with this context before the detector is built; if building
     * it still throws, the detector stays null.
     */
    private val faceDetector: FaceDetector? =
        try {
            MlKitContext.initializeIfNeeded(context)
            val options = FaceDetectorOptions.Builder().apply {
                setPerformanceMode(1)
                setLandmarkMode(2)
                setContourMode(1)
                // ML Kit ignores faces whose head width is below this fraction of the image width.
                setMinFaceSize(0.5f)
            }
            FaceDetection.getClient(options.build())
        } catch (e: Exception) {
            // Any failure here yields a null detector, and then processFrame starts no task.
            null
        }

    private lateinit var outputFile: File
    private lateinit var mediaRecorder: MediaRecorder
    /**
     * On API 23+, a MediaCodec persistent surface is given both to the recorder and to the capture
     * session, so a new recorder can take over without rebuilding the session. Below 23 it stays
     * null and the recorder's own surface is used instead.
     */
    private var persistentSurface: Surface? = null
    init {
        persistentSurface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MediaCodec.createPersistentInputSurface()
        } else {
            null
        }
    }
    private val cameraManager: CameraManager
        get() = cameraManagerLazy.value

    /**
     * Looks up the camera for the given mode, throwing if mode is null, and returns the last
     * MediaRecorder output size whose height is 480, or null when none matches. For example, sizes
     * 1280x720, 640x480, 720x480 give 720x480.
     */
    override fun getPreviewSize(mode: ScanMode?): Size? {
        val characteristics = cameraManager.getCameraCharacteristics(getCameraId(mode))
        val previewSize =
            characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
        val sizes = previewSize.getOutputSizes(MediaRecorder::class.java)
        return sizes.findLast { it.height == 480 || it.height == 480 }
    }

    /**
     * Receives the measured width and height of the view finder.
     */
    private var previewSizeCallback: (Int, Int) -> Unit = NoOpSizeListener

    /**
     * Camera permission must already be granted. The callbacks run on cameraHandler, so
     * surfaceCreated must have created it first.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {

            override fun onOpened(device: CameraDevice) {
                Log.w("CameraService", "Camera opened")
                cameraDevice = device
                // The recorder is prepared before the session is built because the liveness
                // session lists the recorder's input as a target, and createRecorder reads the
                // mode and cameraId set earlier.
                prepareRecording()
                when (mode) {
                    ScanMode.LIVENESS -> {
                        createRecordingSession()
                    }
                    ScanMode.DOCUMENT_SCAN -> createPreviewSession()
                    else -> {
                        // do nothing
                    }
                }
            }

            override fun onDisconnected(device: CameraDevice) {
                Log.w("CameraService", "Camera $cameraId has been disconnected")
                // Closes the stored device but leaves the field holding its reference.
                cameraDevice?.close()
            }

            override fun onError(device: CameraDevice, error: Int) {
                val msg = when (error) {
                    ERROR_CAMERA_DEVICE -> "Fatal (device)"
                    ERROR_CAMERA_DISABLED -> "Device policy"
                    ERROR_CAMERA_IN_USE -> "Camera in use"
                    ERROR_CAMERA_SERVICE -> "Fatal (service)"
                    ERROR_MAX_CAMERAS_IN_USE -> "Maximum cameras in use"
                    else -> "Unknown"
                }
                Log.e("CameraService", msg)
                // Closes the device passed in; cameraDevice and captureSession keep their values.
                device.close()
            }
        }, cameraHandler)
    }

    /**
     * Tears down instead of starting: the session and device are closed and cleared, the camera
     * thread is quit and the recorder released. The isInitialized checks let it run even before
     * any surface was created.
     */
    override fun startPreview() {
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        if (::cameraThread.isInitialized) {
            cameraThread.quitSafely()
        }
        if (::mediaRecorder.isInitialized) {
            mediaRecorder.release()
        }
    }

    /**
     * Begins writing the prepared recorder's MP4 to outputFile, fed by the liveness session that
     * is already streaming into the recorder's input. The recorder must have been prepared by
     * onOpened or getOutputFile.
     */
    override fun stopPreview() {
        mediaRecorder.start()
    }

    override fun getOutputFile(): File {
        // Listeners are detached first so that no callback fires for a recorder that is about to
        // be released.
        mediaRecorder.setOnErrorListener(null)
        mediaRecorder.setOnInfoListener(null)
        mediaRecorder.setPreviewDisplay(null)
        // stop throws when the recorder was never started or received no frames. The catches keep
        // the method going so that a new recorder is still prepared.
        try {
            mediaRecorder.stop()
            mediaRecorder.release()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Taken before prepareRecording, which overwrites outputFile with the next file.
        val file = File(outputFile.path)

        prepareRecording()
        // On API 23+ the persistent surface stays in the running session and the new recorder
        // attaches to it. Below that the new recorder has its own surface, so the session is
        // rebuilt to target it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            createRecordingSession()
        }
        return file
    }

    /**
     * Sends one still-capture request to the JPEG reader of the document session; the bitmap
     * arrives later in captureListener on the camera thread.
     */
    override fun takePicture(bitmapCallback: (Bitmap) -> Unit) {
        val request = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            ?.apply { addTarget(imageReader?.surface!!) }
        captureSession?.capture(request!!.build(), null, cameraHandler)
        this.bitmapCallback = bitmapCallback
    }

    /**
     * Gets the device from captureSession, so it only works once captureSession has been assigned
     * in onConfigured.
     */
    private fun buildPreviewRequest(): CaptureRequest.Builder? {
        val builder =
            captureSession?.device?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        viewFinder?.holder?.surface?.also { builder!!.addTarget(it) }
        return builder
    }

    private fun createPreviewSession() {
        createCaptureImageReader()
        // Set up entire image pipeline
        val surfaces = listOf(viewFinder?.holder?.surface, imageReader?.surface)
        // The session outputs must include every surface a later request targets: here the view
        // finder and the 1920x1080 JPEG reader.
        cameraDevice?.createCaptureSession(
            surfaces,
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    captureSession = session
                    val builder = buildPreviewRequest()
                    requestBuilder = builder
                    // Starts a continuous preview into the view finder only; the JPEG reader
                    // receives frames only from takePicture requests.
                    captureSession?.setRepeatingRequest(builder!!.build(), null, cameraHandler)
                    // onReady fires on the camera thread once streaming has begun.
                    onReady?.invoke()
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    Log.e("CameraService", "Camera session configuration failed")
                }
            }, cameraHandler)
    }

    /**
     * Builds the liveness session with three outputs: the view finder, the YUV reader for face
     * detection and the recorder input.
     */
    private fun createRecordingSession() {
        createPreviewImageReader()
        // Set up entire image pipeline
        val targets = listOf(
            viewFinder?.holder?.surface,
            imageReader?.surface,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                persistentSurface
            } else {
                mediaRecorder.surface
            }
        )
        cameraDevice?.createCaptureSession(
            targets,
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    captureSession = session
                    // Must follow the assignment above, since createRecordRequest gets the device
                    // from captureSession.
                    requestBuilder = createRecordRequest()
                    captureSession?.setRepeatingRequest(
                        requestBuilder!!.build(),
                        null,
                        cameraHandler
                    )
                    onReady?.invoke()
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    Log.e("CameraService", "Camera session configuration failed")
                }
            }, cameraHandler
        )
    }

    /**
     * Registers the callback that creates the camera thread and opens the camera when the view
     * finder's surface appears. The characteristics are read now, so cameraId must already be set.
     */
    private fun addSurfaceCallback() {
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        viewFinder?.holder?.addCallback(PreviewSurfaceCallback(viewFinder!!, characteristics))
    }

    private fun createCaptureImageReader() {
        imageReader?.close()
        // With maxImages of 1, a frame must be closed before the next one can be acquired;
        // captureListener closes it after decoding.
        imageReader = ImageReader.newInstance(1920, 1080, ImageFormat.JPEG, 1)
            .apply { setOnImageAvailableListener(captureListener, cameraHandler) }
    }

    /**
     * Sizes the YUV reader the same way as the recorder: for 480P quality it uses the height-480
     * size from getPreviewSize, otherwise the camcorder profile's frame size.
     */
    private fun createPreviewImageReader() {
        // create a render target for images.
        val profile = getCamcorderProfile()
        val previewSize = getPreviewSize(mode)!!
        var width = when (quality) {
            VideoQuality.QUALITY_480P -> previewSize.width
            VideoQuality.CAMCODER_720P -> profile.videoFrameWidth
        }
        var height = when (quality) {
            VideoQuality.QUALITY_480P -> previewSize.height
            VideoQuality.CAMCODER_720P -> profile.videoFrameHeight
        }

        // Initialize the image processor
        imageReader?.close()
        imageReader = ImageReader.newInstance(
            width,
            height,
            ImageFormat.YUV_420_888,
            1
        ).apply { setOnImageAvailableListener(frameListener, cameraHandler) }
    }

    /**
     * Runs on the camera thread for each YUV frame. acquireLatestImage drops older queued frames,
     * and the frame is closed in every case so the single-image reader can deliver again.
     */
    private val frameListener = ImageReader.OnImageAvailableListener { reader ->
        val frame = reader.acquireLatestImage()
        // The check and the set are separate calls, but every invocation of this listener runs on
        // the one camera thread, so two frames cannot interleave here.
        if (!processing.get()) {
            processing.set(true)
            // If the frame or its NV21 conversion is null, the let chain yields null and the elvis
            // clears the flag. Otherwise the flag stays set until detection finishes.
            frame?.let {
                val nv21Frame = CameraUtils.toNv21Bytes(frame)
                nv21Frame?.let {
                    processFrame(
                        nv21Frame,
                        frame.width,
                        frame.height,
                        ImageFormat.NV21,
                        readSensorOrientation()
                    )
                }
            } ?: processing.set(false)
        }
        frame?.close()
    }

    /**
     * Reads the single JPEG plane into a byte array and decodes it. The callback is cleared after
     * one bitmap, so later captures without a new takePicture deliver nothing.
     */
    private val captureListener = ImageReader.OnImageAvailableListener { reader ->
        val frame = reader.acquireLatestImage()
        val buffer = frame.planes[0].buffer
        val bytes = ByteArray(buffer.remaining()).also { buffer[it] }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        bitmapCallback?.invoke(bitmap)
        bitmapCallback = null
        frame.close()
    }

    private fun processFrame(
        nv21Frame: ByteArray,
        width: Int,
        height: Int,
        imageFormat: Int,
        rotation: Int
    ) {
        // Set again here so that a direct call also blocks new frames. The flag is cleared only in
        // the success listener, after faces are delivered, and in the failure listener.
        processing.set(true)
        System.nanoTime()
        // The NV21 bytes are wrapped with the sensor orientation as the rotation, so ML Kit
        // analyses the image in its upright orientation.
        val visionImage =
            InputImage.fromByteArray(nv21Frame, width, height, rotation, imageFormat)
        val task = faceDetector?.process(visionImage)
        task?.apply {
            addOnSuccessListener(OnSuccessListener<List<Face>> { faces ->
                processing.set(false)
                // Task listeners added without an executor run on the main thread, so
                // faceDetectListener is invoked there.
                faceDetectListener?.invoke(faces)
            })

            // Clearing the flag on failure too keeps one failed detection from blocking every
            // later frame.
            addOnFailureListener(OnFailureListener { processing.set(false) })
        }
    }

    /**
     * Each call creates a new MP4 file in the cache and replaces any previous recorder, releasing
     * it first.
     */
    private fun prepareRecording() {
        val videoFile = CacheFileManager.createMediaFile(context, "mp4")
        outputFile = videoFile
        if (::mediaRecorder.isInitialized) mediaRecorder.release()
        mediaRecorder = createRecorder()
    }

    private fun createRecorder(): MediaRecorder {
        // MediaRecorder requires this order: source, then format, then file, encoder, frame rate
        // and size, then prepare. Calls made out of order throw IllegalStateException.
        val mediaRecorder = MediaRecorder()
        // set video recording parameters
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Must precede prepare; the persistent surface lets this recorder reuse the surface
            // the session already targets.
            mediaRecorder.setInputSurface(persistentSurface!!)
        }
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setOutputFile(outputFile.absolutePath)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        val profile = getCamcorderProfile()
        val previewSize = getPreviewSize(mode)!!
        val width = when (quality) {
            VideoQuality.QUALITY_480P -> previewSize.width
            VideoQuality.CAMCODER_720P -> profile.videoFrameWidth
        }
        val height = when (quality) {
            VideoQuality.QUALITY_480P -> previewSize.height
            VideoQuality.CAMCODER_720P -> profile.videoFrameHeight
        }
        // For 480P, fps is the upper bound of the range chooseFpsRange picks, for example 30 for a
        // [15, 30] range.
        val fps = when (quality) {
            VideoQuality.QUALITY_480P -> {
                chooseFpsRange()!!.upper
            }
            VideoQuality.CAMCODER_720P -> profile.videoFrameRate
        }
        mediaRecorder.setVideoFrameRate(fps)
        mediaRecorder.setVideoSize(width, height)
        // The bitrate is capped: a profile rate of 12000000 becomes 2048000, while 1500000 is used
        // unchanged.
        mediaRecorder.setVideoEncodingBitRate(
            if (profile.videoBitRate > 2048000) {
                2048000
            } else {
                profile.videoBitRate
            }
        )
        // The sensor orientation rotates the recorded video through the MP4 metadata; for example,
        // a sensor reporting 270 gives a hint of 270.
        mediaRecorder.setOrientationHint(readSensorOrientation())
        mediaRecorder.prepare()
        return mediaRecorder
    }

    /**
     * Every target must be an output of the session built in createRecordingSession; the recorder
     * surface follows the same API-level split used there.
     */
    private fun createRecordRequest(): CaptureRequest.Builder {
        val recordRequestBuilder =
            captureSession?.device?.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)!!
        viewFinder?.holder?.surface?.also {
            recordRequestBuilder.addTarget(it)
        }
        imageReader?.surface?.also {
            recordRequestBuilder.addTarget(it)
        }
        recordRequestBuilder.addTarget(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                persistentSurface!!
            } else {
                mediaRecorder.surface
            }
        )
        // For 480P, the auto-exposure target range is pinned to the range chooseFpsRange picks,
        // matching the frame rate given to the recorder, with exposure unlocked and auto focus on.
        if (getQuality() == VideoQuality.QUALITY_480P) {
            recordRequestBuilder.set(
                CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                chooseFpsRange()
            )
            recordRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false)
            recordRequestBuilder[CaptureRequest.CONTROL_AF_MODE] =
                CaptureRequest.CONTROL_AF_MODE_AUTO
        }
        return recordRequestBuilder
    }

    /**
     * Used both for the recording orientation hint and for the face-detection rotation; 90 is
     * returned when the characteristic is absent.
     */
    private fun readSensorOrientation(): Int {
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        return characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
    }

    /**
     * On ties the first range found is kept. For [15,15], [15,30], [30,30], [7,60] it returns
     * [15,30]: [30,30] ties and does not replace it, and [7,60] has a higher bound. It returns
     * null if no range reaches 30.
     */
    private fun chooseFpsRange(): Range<Int>? {
        var chosenFpsRange: Range<Int>? = null
        var characteristics: CameraCharacteristics? = null
        try {
            characteristics = cameraManager.getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        val availableFpsRanges = characteristics!!.get(
            CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES
        )!!

        // Pick the range with the lowest upper bound that still reaches 30 fps.
        for (possibleFpsRange in availableFpsRanges) {
            if (possibleFpsRange.upper >= 30 && (chosenFpsRange == null || possibleFpsRange.upper < chosenFpsRange.upper)) {
                chosenFpsRange = possibleFpsRange
            }
        }
        Log.d("FPS", "Start with desired $chosenFpsRange FPS")
        return chosenFpsRange
    }

    /**
     * Detaching and re-attaching the SurfaceView destroys and recreates its surface, so the
     * callback just registered receives surfaceCreated even if a surface already existed.
     */
    private fun refreshViewFinder(viewFinder: AutoFitSurfaceView) {
        val parent = viewFinder.parent as ViewGroup
        parent.removeView(viewFinder)
        parent.addView(viewFinder)
    }

    /**
     * Starts the preview
     */
    override fun startRecording(
        mode: ScanMode,
        viewFinder: AutoFitSurfaceView,
        onReady: () -> Unit
    ) {
        // Stored first because surfaceCreated, openCamera and createRecorder read these fields
        // later, from other callbacks.
        this.mode = mode
        this.cameraId = getCameraId(mode)
        this.viewFinder = viewFinder
        this.onReady = onReady
        addSurfaceCallback()
        this.refreshViewFinder(viewFinder)
    }

    /**
     * The listener receives the faces from each finished detection.
     */
    override fun setFrameListener(listener: (List<Face>) -> Unit) {
        faceDetectListener = listener
    }

    override fun setSizeListener(action: (Int, Int) -> Unit) {
        this.previewSizeCallback = action
    }

    /**
     * Takes the first of 720P, then 480P, then QUALITY_HIGH that the profile table reports;
     * createRecorder uses its bitrate.
     */
    override fun getCamcorderProfile(): CamcorderProfile {
        val camcorderProfile: CamcorderProfile =
            if (CamcorderProfile.hasProfile(1, CamcorderProfile.QUALITY_720P)) {
                CamcorderProfile.get(1, CamcorderProfile.QUALITY_720P)
            } else if (CamcorderProfile.hasProfile(1, CamcorderProfile.QUALITY_480P)) {
                CamcorderProfile.get(1, CamcorderProfile.QUALITY_480P)
            } else {
                CamcorderProfile.get(1, CamcorderProfile.QUALITY_HIGH)
            }

        return camcorderProfile
    }

    /**
     * Returns the current size listener, which is NoOpSizeListener until setSizeListener is
     * called.
     */
    fun getPreviewSizeCallback(): (width: Int, height: Int) -> Unit = previewSizeCallback

    /**
     * Enables the Flash Mode of the Camera
     */
    override fun setFlashEnabled(isEnabled: Boolean) {
        // Turns the torch on or off by editing the stored request and resubmitting it as the
        // repeating request; it does nothing if the camera reports no flash.
        val hasFlash = hasFlash()
        if (hasFlash) {
            val flashMode = if (isEnabled) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
            requestBuilder?.set(CaptureRequest.FLASH_MODE, flashMode)
            captureSession?.setRepeatingRequest(requestBuilder!!.build(), null, cameraHandler)
        }
    }

    private fun hasFlash(): Boolean {
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        return characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
    }

    /**
     * Liveness uses the second id in cameraIdList and document scan the first, so liveness needs
     * at least two camera ids.
     */
    private fun getCameraId(mode: ScanMode?): String {
        return when (mode) {
            ScanMode.LIVENESS -> {
                val index = 1
                cameraManager.cameraIdList[index]
            }
            ScanMode.DOCUMENT_SCAN -> {
                val index = 0
                cameraManager.cameraIdList[index]
            }
            else -> throw RuntimeException(
                CameraController::class.java.simpleName + " getCameraId() -> Camera mode not set"
            )
        }
    }

    /**
     * Default size listener that ignores the measured size.
     */
    private object NoOpSizeListener : (Int, Int) -> Unit {
        fun onSizeChanged(width: Int, height: Int) {
        }

        override fun invoke(p1: Int, p2: Int) {
            onSizeChanged(p1, p2)
        }
    }

    /**
     * Runs the setup that needs a live surface: the camera thread, the persistent surface, the
     * aspect ratio and the camera open.
     */
    private inner class PreviewSurfaceCallback(
        private val view: AutoFitSurfaceView,
        private val characteristics: CameraCharacteristics
    ) : SurfaceHolder.Callback {

        override fun surfaceCreated(holder: SurfaceHolder) {
            viewFinder?.setWillNotDraw(false)

            // Creates the camera thread and handler
            val cameraThread = HandlerThread("CameraThread").apply { start() }
            this@CameraController.cameraThread = cameraThread
            this@CameraController.cameraHandler = Handler(cameraThread.looper)

            // Needs API version 23 or higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The old persistent surface is released and a new one created each time the
                // surface appears.
                persistentSurface?.release()
                persistentSurface = MediaCodec.createPersistentInputSurface()
            }

            // Selects appropriate preview size and configures view finder
            val display = view.display
            // The preview size comes from CameraUtils.chooseOptimalSize for SurfaceHolder outputs;
            // only its aspect ratio is applied to the view.
            val previewSize = CameraUtils.chooseOptimalSize(
                display,
                characteristics,
                SurfaceHolder::class.java
            )

            Log.d("CameraService", "View finder size: ${view.width} x ${view.height}")
            Log.d("CameraService", "Selected preview size: $previewSize")

            // Configures the preview options.
            view.setAspectRatio(previewSize.width, previewSize.height)
            // Forwards the measured view finder size to the size listener
            view.setOnMeasureListener { w, h -> previewSizeCallback(w, h) }
            // Opening is posted to the view's message queue, so it runs after this surface
            // callback returns.
            view.post {
                openCamera()
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Quits the camera thread and closes the device; the cameraDevice and captureSession
            // fields are not cleared here.
            if (this@CameraController::cameraThread.isInitialized) cameraThread.quitSafely()
            cameraDevice?.close()
        }
    }

    companion object Factory {
        /**
         * Quality is fixed here, so every quality switch in this class takes its 480P branch.
         */
        private val quality = VideoQuality.QUALITY_480P
        fun getQuality(): VideoQuality = quality
        fun create(context: Context): CameraController = CameraController(context)
    }
}
