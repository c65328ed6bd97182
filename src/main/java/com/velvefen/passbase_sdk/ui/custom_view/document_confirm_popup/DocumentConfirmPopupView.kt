/*
 * A popup that shows a document bitmap over a blurred copy of itself, three bullet lines about the
 * document type, and cancel and continue buttons. showDocument fills the views, starts the show
 * animations and returns the shared Callbacks object, so a caller can chain its actions onto it.
 * Each button vibrates, runs its action and then hides the popup. The vibration controller and
 * image processor come from SdkConfig.graph only when they are first used.
 */
package com.velvefen.passbase_sdk.ui.custom_view.document_confirm_popup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.StringResources
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.animateVisibility
import com.velvefen.passbase_sdk.extensions.onClick
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.model.TextStyle
import com.velvefen.passbase_sdk.model.DocumentTypeKt.getDocumentName
import com.velvefen.passbase_sdk.ui.custom_view.navigation.TitleTextView
import com.velvefen.passbase_sdk.imaging.ImageProcessor
import com.velvefen.passbase_sdk.util.vibration.VibrationController

class DocumentConfirmPopupView : ConstraintLayout, DocumentConfirmContract {

    /**
     * Shared listener that takes clicks and does nothing with them, so taps on the popup
     * background do not reach views behind it while it is shown.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    private val rootView: View

    /**
     * One instance for the whole life of the view; showDocument returns it each time, so actions
     * set earlier stay in place across later calls.
     */
    override val callbacks = Callbacks()

    /**
     * Neither provider touches SdkConfig.graph until its delegated property below is first read:
     * the image processor on the first showDocument, the vibration controller on the first button
     * click.
     */
    private val hapticManagerLazy = lazy(HapticManagerProvider)
    private val imageProcessorLazy = lazy(ImageProcessorProvider)

    private object HapticManagerProvider : () -> VibrationController by {
        SdkConfig.graph.getVibrationController()
    }

    private object ImageProcessorProvider : () -> ImageProcessor by {
        SdkConfig.graph.getImageProcessor()
    }

    private val hapticManager: VibrationController by hapticManagerLazy

    private val imageProcessor: ImageProcessor by imageProcessorLazy


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // root view
        rootView = inflate(context, LayoutRes.layout_document_popup, this)

        // init views
        initViews()
    }

    constructor(context: Context) : super(context) {
        // root view
        rootView = inflate(context, LayoutRes.layout_document_popup, this)

        // init views
        initViews()
    }

    override fun showDocument(
            documentType: DocumentType,
            bitmap: Bitmap?
    ): Callbacks {
        val imageParent = rootView.findViewById<View>(ViewIds.layout_document_popup_parent)
        val imageBackView = rootView.findViewById<ImageView>(ViewIds.layout_document_popup_image_back)
        val imageView = rootView.findViewById<ImageView>(ViewIds.layout_document_popup_image)
        val infoLayout = rootView.findViewById<View>(ViewIds.layout_document_popup_info)
        val descriptionTextView = rootView.findViewById<TextView>(ViewIds.layout_document_popup_info_text1)
        val typeTextView = rootView.findViewById<TextView>(ViewIds.layout_document_popup_info_text2)
        val visibleTextView = rootView.findViewById<TextView>(ViewIds.layout_document_popup_info_text3)

        // disable clicks on the background
        imageParent.setOnClickListener(NoOpClickListener)

        // set image
        imageView.setImageBitmap(bitmap)
        // The back image is the blurred form of the same bitmap, and it is built on every call.
        imageBackView.setImageBitmap(imageProcessor.blur(bitmap))
        descriptionTextView.text = getDocumentDescription(documentType)
        typeTextView.text = getDocumentTypeBullet(documentType)
        visibleTextView.text = getDocumentVisibleBullet(documentType)

        // show popup
        imageParent.animateVisibility(true, 300L)
        // Hides the image first, so the next call brings it back in from hidden with its two 300
        // ms values.
        imageView.animateVisibility(false)
        imageView.animateVisibility(true, 300L, 300L)

        // Moves the info panel 2000 pixels below its place, then slides it back to 0 over 500 ms
        // so it rises in with the image.
        infoLayout.translationY = 2000f
        infoLayout.animate()
                .setDuration(500)
                .translationY(0f)
                .start()

        return callbacks
    }

    override fun hideDocument(instant: Boolean) {
        val infoLayout = rootView.findViewById<View>(ViewIds.layout_document_popup_info)
        val imageParent = rootView.findViewById<View>(ViewIds.layout_document_popup_parent)
        // Removes the click-swallowing listener set in showDocument, so the area stops blocking
        // taps once the popup is hidden.
        imageParent.setOnClickListener(null)
        // With instant true the animation gets a null duration; otherwise it gets 300 ms.
        imageParent.animateVisibility(
                false,
                if (instant) {
                    null
                } else {
                    300L
                }
        )

        // Slides the panel back down to the same 2000-pixel offset that showDocument starts from,
        // over 300 ms.
        infoLayout.animate()
                .setDuration(300)
                .translationY(2000f)
                .start()
    }

    private fun bindButtons() {
        val cancelButton = rootView.findViewById<View>(ViewIds.layout_document_popup_no)
        // The order is vibration, then the caller's action, then the hide with its default
        // argument; the continue button below hides with instant true instead.
        cancelButton.onClick {
            hapticManager.vibrate()
            callbacks.cancelAction()
            hideDocument()
        }

        val continueButton = rootView.findViewById<View>(ViewIds.layout_document_popup_continue)
        continueButton.onClick {
            hapticManager.vibrate()
            callbacks.continueAction()
            hideDocument(true)
        }
    }

    private fun initViews() {
        // Uses the same id as the cancel button in bindButtons and gives it the customized button
        // typeface in bold before its clicks are bound.
        val noButton = rootView.findViewById<TitleTextView>(ViewIds.layout_document_popup_no)
        noButton.setTypeface(
                SdkConfig.apiCustomization.getTypeface(TextStyle.BUTTON),
                Typeface.BOLD
        )

        // bind buttons
        bindButtons()
    }

    private fun getDocumentDescription(
            documentType: DocumentType
    ): String {
        val bulletRaw = "· ${context.getString(StringResources.bulletReadable)}"
        // The !! throws a NullPointerException when getDocumentName returns null for this id.
        val typeName = getDocumentName(SdkConfig.documentTypes, context, documentType.id)!!
        // readable bullet has {documentType} that needs to be replaced with correct name
        return bulletRaw.replace("{documentType}", typeName)
    }

    /**
     * Picks the bullet string by document id. Both health insurance ids share one string, and an
     * id not listed gives an empty string, so the second text line shows nothing.
     */
    private fun getDocumentTypeBullet(
            documentType: DocumentType
    ) = when (documentType.id) {
        "PASSPORT" -> "· ${context.getString(StringResources.bulletPassportVisible)}"
        "DRIVERS_LICENSE" -> "· ${context.getString(StringResources.bulletDriversLicenseVisible)}"
        "NATIONAL_ID_CARD" -> "· ${context.getString(StringResources.bulletNationalIDVisible)}"
        "HEALTH_INSURANCE_CARD" -> "· ${context.getString(StringResources.bulletHealthInsuranceVisible)}"
        "HEALTH_INSURANCE_CARD_US" -> "· ${context.getString(StringResources.bulletHealthInsuranceVisible)}"
        "PROOF_OF_ADDRESS" -> "· ${context.getString(StringResources.bulletProofOfAddressVisible)}"
        "COVID_VACCINATION_CARD" -> "· ${context.getString(StringResources.bulletCovidVaccinationCardVisible)}"
        else -> {
            ""
        }
    }

    /**
     * Returns the same text for every document type.
     */
    private fun getDocumentVisibleBullet(documentType: DocumentType): String {
        return "· ${context.getString(StringResources.bulletDocumentVisible)}"
    }

    /**
     * All callbacks are fully optional.
     */
    class Callbacks {
        /**
         * Both actions start as no-op objects, so the buttons can call them when the caller sets
         * nothing; the private setters mean changes go only through the chaining methods below.
         */
        var continueAction: () -> Unit = NoOpContinueAction
            private set
        var cancelAction: () -> Unit = NoOpCancelAction
            private set

        /**
         * Returns this so calls chain, for example showDocument(type, bitmap).setContinueAction {
         * ... }.setCancelAction { ... }.
         */
        fun setContinueAction(
                continueAction: () -> Unit
        ): Callbacks {
            this.continueAction = continueAction
            return this
        }

        fun setCancelAction(
                cancelAction: () -> Unit
        ): Callbacks {
            this.cancelAction = cancelAction
            return this
        }

        private object NoOpContinueAction : () -> Unit by {}
        private object NoOpCancelAction : () -> Unit by {}
    }

}
