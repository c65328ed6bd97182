/*
 * Drives the manual document-scan screen: it looks up the child views of an inflated layout, turns
 * presenter-facing calls into camera, label, icon, button and animation changes, and forwards
 * button taps to the presenter. The caller must assign cameraService and
 * microblinkManualPresenter, then call bind, before any other method. Calling a method first fails
 * on an uninitialized lateinit view. The camera, the side-image animation and the confirm popup
 * all draw into views that bind looks up.
 */
package com.velvefen.passbase_sdk.ui.microblink_manual

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvefen.passbase_sdk.DrawableRes
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.ui.custom_view.AutoFitSurfaceView
import com.velvefen.passbase_sdk.ui.custom_view.document_confirm_popup.DocumentConfirmContract
import com.velvefen.passbase_sdk.ui.custom_view.document_confirm_popup.DocumentConfirmPopupView
import com.velvefen.passbase_sdk.ui.custom_view.navigation.CustomizableButton
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.LivenessCamera
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.ScanMode

/**
 * The constructor is private, so instances come only from create.
 */
class MicroblinkManualViewImpl private constructor() : MicroblinkManualView {

    companion object {
        fun create() = MicroblinkManualViewImpl()
    }

    /**
     * Starts document-mode recording into the viewfinder surface. The callback only logs once the
     * camera reports it is initialized.
     */
    override fun showConfirmPopup() {
        cameraService.startRecording(ScanMode.DOCUMENT_SCAN, viewFinder, {
            Log.d(javaClass.simpleName, "Camera initialized")
        })
    }

    override fun showMessage(message: String) {
        tvActionMessage.text = message
    }

    /**
     * Only swaps the flash icon between its on and off drawables. It does not touch the camera.
     */
    override fun setProcessing(isFlashOn: Boolean) {
        btnFlashLight.setImageResource(if (isFlashOn) DrawableRes.ic_mb_flash_on else DrawableRes.ic_mb_flash_off)
    }

    /**
     * Fills the popup with the document type and the optional captured bitmap. It hands back the
     * popup's own callbacks object so the caller can react to the user's choice.
     */
    override fun createConfirmPopup(document: DocumentType, bitmap: Bitmap?): DocumentConfirmPopupView.Callbacks {
        documentConfirmPopupView.showDocument(document, bitmap)
        return documentConfirmPopupView.callbacks
    }

    /**
     * Enables or disables the scan button.
     */
    override fun setRetryEnabled(enabled: Boolean) {
        btnScan.isEnabled = enabled
    }

    /**
     * Plays a card flip on ivSide, timed from the moment of the call. The image starts as the
     * front, turns to the back at 500 ms, fades in over 0–500 ms, and fades out over 1500–2500 ms.
     * The three animators and the handler run on their own, so changing one duration can desync
     * the image swap from the rotation.
     */
    override fun hideConfirmPopup() {
        ivSide.alpha=0F
      ivSide.setImageResource(DrawableRes.aic_mb_card_front)
        // Swaps the image at 500 ms. With the accelerate-decelerate curve, the 1000 ms rotation is
        // then at its midpoint of 90 degrees. The card is edge-on there, so the front-to-back
        // change is not seen.
        android.os.Handler().postDelayed({

            ivSide.setImageResource(DrawableRes.aic_mb_card_back)
        }, 500)

        val flipAnimation = ObjectAnimator.ofFloat(ivSide, "rotationY", 0f, 180f)
        flipAnimation.duration=1000
        flipAnimation.interpolator = AccelerateDecelerateInterpolator();
        flipAnimation.start()

        ObjectAnimator.ofFloat(ivSide, "alpha", 0f, 1f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator();

            start()
        }

        // Starts only after the flip has finished and the image has stayed fully visible for 500
        // ms.
        ObjectAnimator.ofFloat(ivSide, "alpha", 1f, 0f).apply {
            startDelay = 1500
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator();


            addListener(object : Animator.AnimatorListener{
                // After the fade-out, clears the drawable and keeps alpha at 0. The next call then
                // starts again from a blank, invisible image.
                override fun onAnimationEnd(animation: Animator?) {

                    ivSide.setImageDrawable(null)
                    ivSide.alpha=0F
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })

            start()
        }
    }

    /**
     * Both fields are public lateinit and are assigned from outside. Reading either one before
     * assignment throws.
     */
    lateinit var cameraService: LivenessCamera
    lateinit var microblinkManualPresenter: MicroblinkManualPresenter

    private lateinit var viewFinder: AutoFitSurfaceView
    private lateinit var btnBack: ImageView
    private lateinit var btnFlashLight: ImageView
    private lateinit var ivSide: ImageView
    private lateinit var tvActionMessage: TextView
    private lateinit var btnScan: Button
    private lateinit var documentConfirmPopupView: DocumentConfirmContract


    /**
     * Views must be looked up before listeners are attached, because setListeners dereferences
     * btnBack, btnFlashLight and btnScan.
     */
    override fun bind(view: View) {
        bindViews(view)
        setListeners()
    }

    /**
     * Each lookup assumes the layout contains that id with a compatible view type. A wrong type
     * fails here at runtime.
     */
    private fun bindViews(view: View) {
        viewFinder = view.findViewById(ViewIds.microblink_manual_liveness_surface)
        btnBack = view.findViewById(ViewIds.microblink_manual_back_button)
        btnFlashLight = view.findViewById(ViewIds.microblink_manual_flash_button)
        ivSide = view.findViewById(ViewIds.microblink_manual_side_image)
        tvActionMessage = view.findViewById(ViewIds.microblink_manual_action_message)
        view.findViewById<LinearLayout>(ViewIds.microblink_manual_scan_container)
        btnScan = view.findViewById<CustomizableButton>(ViewIds.microblink_manual_scan_button)
        view.findViewById<View>(ViewIds.microblink_manual_doc_frame_view)
        documentConfirmPopupView = view.findViewById<DocumentConfirmPopupView>(ViewIds.passbase_microbl_document_confirm)
        // Puts the popup into manual mode as soon as it is found, before any showDocument call.
        documentConfirmPopupView.setManualMode(true)
    }

    /**
     * Each tap calls the presenter when it happens, so the presenter must be assigned before the
     * first click.
     */
    private fun setListeners() {
        btnBack.setOnClickListener { microblinkManualPresenter.showDocumentPreview() }
        btnFlashLight.setOnClickListener { microblinkManualPresenter.showFrontSide() }
        btnScan.setOnClickListener { microblinkManualPresenter.showBackSide() }
    }

}
