/*
 * Activity that shows one additional document to capture, identified by the first entry of the
 * string array given to launch. onCreate builds the presenter and hooks it to the activity
 * lifecycle. The presenter's ON_CREATE callback sets the progress, then calls showLoading, which
 * checks the id and fills the animation, texts and button, then hideLoading, which sets up the
 * router, logo and entry animation. The action button records the chosen document and opens a
 * capture screen: the Microbl flow when it is available, the manual activity otherwise.
 */
package com.velvefen.passbase_sdk.ui.additional_document_verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.AnimRes
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.setNewProgress
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.microblink.Microbl
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity

internal class AdditionalDocumentVerificationScreen :
    BaseActivity(), AdditionalDocumentVerificationView {

    companion object Launcher {
        /**
         * Only the first element of intentValue is read by this screen; with a null context the
         * Intent is still built but nothing is started.
         */
        fun launch(context: Context?, intentValue: Array<String>) {
            Intent(context, AdditionalDocumentVerificationScreen::class.java).apply {
                putExtra("INTENT_KEY_ADDRESS_DOC", intentValue)
            }.also { context?.startActivity(it) }
        }
    }

    private val lottieAssetProvider by lazy { SdkConfig.graph.getLottieAssetProvider() }
    private lateinit var presenter: AdditionalDocumentVerificationPresenter

    override fun getLayoutId(): Int {
        return LayoutRes.activity_scan_front_document_passbase
    }

    override fun showLoading() {
        val docArray = intent.getStringArrayExtra("INTENT_KEY_ADDRESS_DOC")

        // A missing array, an empty array or an empty first id each finish this activity and end
        // the whole flow with a null result.
        if (docArray.isNullOrEmpty() || docArray[0].isNullOrEmpty()) {
            logger.logLine("AdditionalDocumentVerificationScreen initScreen docArray is Empy or Null - $docArray")
            finish()
            SdkConfig.router.finishFlow(null)
            return
        }

        // The fallback is never reached, because the check above already rejected a null first
        // entry.
        val currentDocumentId = docArray[0] ?: ""
        // An id that is absent from the configured document types also ends the flow below.
        val currentDocument = SdkConfig.documentTypes.find { it.id == currentDocumentId }

        if (currentDocument == null) {
            logger.logLine("AdditionalDocumentVerificationScreen initScreen doc not found - $currentDocumentId")
            finish()
            SdkConfig.router.finishFlow(null)
            return
        }

        setupToolbar()

        lottieAssetProvider.playScreen(
            currentDocument,
            findViewById<LottieAnimationView>(ViewIds.passbase_scan_front_document_animation)
        )
        // selectDocument runs before startCapture, so the shared document list is updated before
        // the capture screen opens.
        findViewById<ActionButton>(ViewIds.passbase_scan_front_document_action).setClickAction(
            action = {
                presenter.selectDocument(currentDocumentId)
                startCapture()
            }
        )

        // Both texts use the document id as their key, one through getPreference and the other
        // through getRawPreference.
        findViewById<TextView>(ViewIds.passbase_scan_front_document_text1).text =
            languageManager.getPreference(currentDocument.id, true)
        findViewById<TextView>(ViewIds.passbase_scan_front_document_text2).text =
            languageManager.getRawPreference(currentDocument.id, true)
    }

    override fun hideLoading() {
        router.attach(this)
        findViewById<PBToolbarView>(ViewIds.passbase_scan_front_document_toolbar).setupLogo(
            SdkConfig.apiCustomization.logoUrl,
            SdkConfig.graph.getResourceLoader(),
            SdkConfig.graph.getResourceManager()
        )
        findViewById<PBToolbarView>(ViewIds.passbase_scan_front_document_toolbar).setTitleVisible(
            !SdkConfig.apiCustomization.isWhiteLabeling
        )
        SdkConfig.router.showAnimationAfterStart(this, ViewIds.passbase_scan_front_document_parent)
    }

    override fun onBackPressed() {
        // When the router cannot go back, back presses are ignored; otherwise the router step is
        // undone before the activity closes with reverse slide animations.
        if (SdkConfig.router.canGoBack) {
            SdkConfig.router.goBack()
            super.onBackPressed()
            overridePendingTransition(
                AnimRes.slide_back_in,
                AnimRes.slide_back_out
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist and observe the lifecycle here, because its ON_CREATE callback
        // fills the screen.
        presenter = AdditionalDocumentVerificationPresenter(this)
        presenter.apply {
            lifecycle = this@AdditionalDocumentVerificationScreen.lifecycle
            observeLifecycle()
        }

        overridePendingTransition(AnimRes.slide_in, AnimRes.slide_out)
    }

    override fun onStart() {
        super.onStart()
        trackScreenView()
    }

    private fun startCapture() {
        // showLoading has already checked that this id is non-empty before the button could be
        // clicked.
        val docId = intent.getStringArrayExtra("INTENT_KEY_ADDRESS_DOC")?.get(0)
        if (Microbl.isAvailable(this)) {
            Microbl.start(
                this,
                docId,
                false,
            )
        } else {
            MicroblinkManualActivity.start(
                this,
                docId,
                false,
            )
        }
    }

    private fun setupToolbar() {
        findViewById<PBToolbarView>(ViewIds.passbase_scan_front_document_toolbar).apply {
            // The back button is shown only once the router is past its first step.
            setBackButtonVisible(SdkConfig.router.isPastFirstStep)
            setCloseButtonListener {
                presenter.cancelVerification()
            }
            setBackButtonListener {
                onBackPressed()
            }
        }
    }

    private fun trackScreenView() {
        // Called on every onStart, so returning to this screen logs address_verification again.
        val docId = intent.getStringArrayExtra("INTENT_KEY_ADDRESS_DOC")?.first()
        logger.logStartScreen("address_verification", docId)
    }

    override fun updateProgress(currentProgress: Int?, maxProgress: Int?) {
        // The presenter passes the router's previous progress as currentProgress and its current
        // progress as maxProgress.
        val progressBar =
            findViewById<ProgressBar>(ViewIds.passbase_scan_front_document_progress)
        progressBar.setNewProgress(currentProgress, maxProgress)
    }
}
