/*
 * Runs a manual photo capture of an identity document, from choosing the document type by id to
 * storing the finished scan in SdkConfig. showError must select the document before any capture,
 * because most steps read the lateinit document field. showBackSide takes a picture and shows a
 * confirmation popup. On continue, onImageTaken saves the bitmap, and dispatchImageCaptured
 * records it for the current side. Two-sided types loop back once for the back side, then
 * finishCapture appends a DocumentScan and stops the scan through the navigator.
 */
package com.velvefen.passbase_sdk.ui.microblink_manual

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaActionSound
import android.util.Log
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.DocumentImage
import com.velvefen.passbase_sdk.model.DocumentScan
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.ui.mvp.BasePresenter
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.LivenessCamera
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.imaging.ImageProcessor
import com.velvefen.passbase_sdk.util.permission.PermissionHandler
import com.velvefen.passbase_sdk.util.preferences.PreferenceHelper
import com.velvefen.passbase_sdk.util.resources.FileResources
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from PresenterFactory.create.
 */
internal class MicroblinkManualPresenterImpl private constructor(context: Context) : BasePresenter(),
    MicroblinkManualPresenter {

    companion object PresenterFactory {
        fun create(context: Context) = MicroblinkManualPresenterImpl(context)
    }

    /**
     * These collaborators are assigned by the caller after create; using the presenter before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var microblinkManualView: MicroblinkManualView
    lateinit var microblinkManualNavigator: MicroblinkManualNavigator
    lateinit var cameraService: LivenessCamera
    lateinit var permissionManager: PermissionHandler
    lateinit var logManager: SessionEventLogger
    lateinit var translationManager: PreferenceHelper
    lateinit var imageProcessor: ImageProcessor
    lateinit var fileResources: FileResources

    /**
     * Set only by showError, and read by finishCapture, resetCapture and dispatchImageCaptured.
     */
    private lateinit var document: DocumentType
    /**
     * Set through setLoading and passed as the last DocumentScan argument.
     */
    private var isManualCapture = false

    private var isFlashOn = false
    private var captureSide: DocumentSide = DocumentSide.FRONT_SIDE
    /**
     * Holds the sides in capture order, front first, and is emptied by resetCapture.
     */
    private val capturedImages = mutableListOf<DocumentImage>()
    /**
     * Lazy, so the sound object is created on the first picture taken.
     */
    private val shutterSound by lazy { MediaActionSound() }

    private fun finishCapture() {
        // map builds a new list, so a later capturedImages.clear() in resetCapture does not empty
        // the stored scan.
        val images = capturedImages.map { it.copy(it.path, it.isBack, it.name, it.contentType) }.toMutableList()
        val scan = DocumentScan(
            document.id, images, "",
            isManualCapture
        )
        // Appends, so each completed capture adds another scan.
        SdkConfig.sdkConfig.documents += scan

        microblinkManualNavigator.stopScan()
    }

    private fun logFlashClick() {
        logManager.logLine(
            "MicroblinkScreen click on microblink flash"
        )
        logManager.sendMessage(
            "microblink_torch",
            LogLevel.DEBUG, JSONObject().put("screen", "doc_res")
        )
    }

    private fun resetCapture() {
        capturedImages.clear()

        captureSide = DocumentSide.FRONT_SIDE
        microblinkManualView.showConfirmPopup()
        // The second argument is true here, while the front side is next, and false in
        // dispatchImageCaptured when the back side is next.
        microblinkManualView.showMessage(
            translationManager
                .getRawPreference(document.id, true)
        )
    }

    override fun showDocumentPreview() {
        logManager.logLine("MicroblinkScreen click on microblink back button")
        microblinkManualNavigator.startScan()
    }

    override fun refresh() {
        // If permission is granted, capture restarts from the front side; if it is denied, the
        // denial is logged and the navigator's startScan is called.
        permissionManager.requestPermission(
            Manifest.permission.CAMERA,
            { resetCapture() },
            {
                logManager.sendMessage(
                    "microblink permission denied",
                    LogLevel.DEBUG, JSONObject()
                        .put("screen", "doc_res")
                )
                microblinkManualNavigator.startScan()
            }
        )
    }

    override fun showFrontSide() {
        logFlashClick()

        // The flash flag and the view's processing state toggle together, so each call flips both.
        isFlashOn = !isFlashOn
        cameraService.setFlashEnabled(isFlashOn)
        microblinkManualView.setProcessing(isFlashOn)
    }

    override fun showBackSide() {
        logManager.logLine(
            "MicroblinkScreen click on scan button"
        )

        // Retry stays disabled until the popup is cancelled or the saved image is recorded in
        // dispatchImageCaptured.
        microblinkManualView.setRetryEnabled(false)
        cameraService.takePicture { bitmap: Bitmap ->
            shutterSound.play(MediaActionSound.SHUTTER_CLICK)
            scope.launch {
                val previewPopup = microblinkManualView
                    .createConfirmPopup(document, imageProcessor.scaleForPreview(bitmap))
                previewPopup.setContinueAction { onImageTaken(bitmap) }
                previewPopup.setCancelAction { microblinkManualView.setRetryEnabled(true) }

            }
        }

    }

    private fun onImageTaken(bitmap: Bitmap) {
        // The file name is built from the current milliseconds plus a .png suffix, and the same
        // name is stored in DocumentImage.
        val imageName = "image_" + System.currentTimeMillis() + ".png"
        imageProcessor.saveImage(bitmap, imageName) { path: String, _: Double, _: Double ->
            Log.d(
                javaClass.simpleName,
                "capture() :: saved image :: path = $path"
            )
            scope.launch {
                // Recording runs in a coroutine on scope instead of directly inside the save
                // callback.
                dispatchImageCaptured(imageName, path)
            }
        }
    }

    private fun dispatchImageCaptured(imageName: String, path: String) {
        val json = JSONObject()
        json.put("screen", "doc_res")
        json.put("resource_type", document.id)
        logManager.sendMessage("microblink_manual_capture", LogLevel.DEBUG, json)
        capturedImages.add(
            DocumentImage(
                path,
                captureSide == DocumentSide.BACK_SIDE,
                imageName,
                "image/png"
            )
        )

        microblinkManualView.setRetryEnabled(true)
        // Two-sided documents need the back side captured before the scan is finished
        if (document.isBack && captureSide != DocumentSide.BACK_SIDE) {
            // For a two-sided type, the first image is stored with isBack false and the side
            // switches here. The second image is stored with isBack true and reaches finishCapture
            // with two images. A one-sided type finishes after one image.
            captureSide = DocumentSide.BACK_SIDE
            microblinkManualView.hideConfirmPopup()
            microblinkManualView.showMessage(
                translationManager
                    .getRawPreference(document.id, false)
            )
        } else {
            finishCapture()
        }
    }

    override fun showError(id: String) {
        var document: DocumentType? = null
        // A linear search in which the first matching id wins. An unknown id throws and leaves the
        // previously chosen document in place.
        for (type in SdkConfig.documentTypes) {
            if (type.id == id) {
                document = type
                break
            }
        }
        if (document != null) {
            this.document = document
        } else {
            throw RuntimeException(MicroblinkManualPresenterImpl::class.java.simpleName + " document by id not found [id = " + id + "]")
        }
    }

    override fun setLoading(loading: Boolean) {
        // The flag is only stored here; finishCapture reads it.
        this.isManualCapture = loading
    }

    override fun cancelJobs() {
        super.cancelJobs()

        // The next capture after cancellation is recorded as the front side.
        captureSide = DocumentSide.FRONT_SIDE
    }
}
