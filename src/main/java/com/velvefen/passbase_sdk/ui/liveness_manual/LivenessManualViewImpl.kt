/*
 * Sets up the manual liveness screen from an inflated view by finding its toolbar, camera surface
 * and face-detection overlay, then connecting them to the presenter and camera. The
 * livenessManualPresenter and cameraService fields must be assigned before bind runs, because bind
 * sizes the overlay from the camera and hands it to the presenter straight away. The router's
 * reAuth flag decides which toolbar button shows. Face results reach the overlay through
 * setRuntimeData, and showInstructions starts recording into the surface.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual

import android.util.Log
import android.view.View
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.custom_view.AutoFitSurfaceView
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.ToolbarActions
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraController
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.LivenessCamera
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.ScanMode
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.VideoQuality
import com.velvefen.passbase_sdk.ui.liveness_manual.face_detect.FaceDetectUi
import com.velvefen.passbase_sdk.ui.liveness_manual.face_detect.FaceDetectView

internal class LivenessManualViewImpl private constructor() : LivenessManualView {


  /**
   * These two fields are assigned from outside after create; reading either before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var livenessManualPresenter: LivenessManualPresenter
  lateinit var cameraService: LivenessCamera
  private lateinit var toolbarView: ToolbarActions
  private lateinit var surfaceView: AutoFitSurfaceView
  private lateinit var faceDetectView: FaceDetectUi

  companion object Factory {
    fun create(): LivenessManualViewImpl {
      val view = LivenessManualViewImpl()
      return view
    }
  }

  private fun updateToolbarState() {
    // Exactly one button is visible: close when reAuth is true, back when it is false.
    val isStandAloneProcess = SdkConfig.getRouter().reAuth
    toolbarView.setCloseButtonVisible(isStandAloneProcess)
    toolbarView.setBackButtonVisible(!isStandAloneProcess)
  }

  private fun configureCamera() {
    val camCoderProfile = cameraService.getCamcorderProfile()
    // The !! throws NullPointerException if the camera has no LIVENESS preview size, even on the
    // 720P path that then ignores it.
    val previewSize = cameraService.getPreviewSize(ScanMode.LIVENESS)!!
    // Width and height come from the same source: 720P uses the camcorder profile's frame size,
    // 480P the preview size. These when expressions have no else, so each new VideoQuality needs a
    // branch here.
    val previewWidth = when (CameraController.getQuality()) {
      VideoQuality.CAMCODER_720P -> camCoderProfile.videoFrameWidth
      VideoQuality.QUALITY_480P -> previewSize.width
    }
    val previewHeight = when (CameraController.getQuality()) {
      VideoQuality.CAMCODER_720P -> camCoderProfile.videoFrameHeight
      VideoQuality.QUALITY_480P -> previewSize.height
    }
    // The overlay gets its frame size before the presenter is given it as the face detector.
    faceDetectView.setPreviewSize(previewWidth, previewHeight)
    livenessManualPresenter.setFaceDetector(faceDetectView)
  }

  private fun bindToolbarListeners() {
    toolbarView.setBackButtonListener {
      livenessManualPresenter.resetFaceDetection()
    }
    toolbarView.setCloseButtonListener {
      SdkConfig.getRouter().showCloseConfirmation()
    }
  }

  private fun bindViews(v: View) {
    toolbarView = v.findViewById<PBToolbarView>(ViewIds.passbase_manual_liveness_toolbar)
    surfaceView = v.findViewById(ViewIds.passbase_manual_liveness_surface)
    faceDetectView = v.findViewById<FaceDetectView>(ViewIds.passbase_manual_liveness_face_detect_view)
    // Runs only after faceDetectView is found above, since configureCamera uses it.
    configureCamera()
    updateToolbarState()
  }

  override fun bind(view: View) {
    bindViews(view)
    bindToolbarListeners()
  }

  override fun setRuntimeData(faces: List<com.google.mlkit.vision.face.Face>) {
    faceDetectView.setRuntimeData(faces)
  }

  override fun showInstructions() {
    cameraService.startRecording(
      ScanMode.LIVENESS,
      surfaceView
    ) {
      Log.d(javaClass.simpleName, "Camera initialized")
    }
  }

}
