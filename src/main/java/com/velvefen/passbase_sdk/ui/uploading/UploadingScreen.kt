/*
 * Runs the upload summary step of a verification flow as an activity, showing a progress bar, a
 * submit action and one tappable hint row per verification item. It implements UploadingView, so
 * the UploadingPresenter created in onCreate can call showLoading, hideLoading, updateProgress and
 * setUploadingState. The canGoBack flag is written by setUploadingState and read by onBackPressed,
 * so back navigation is blocked while an upload is marked as running. Tooltip text and image views
 * are shared by every hint row and are moved next to whichever hint icon was tapped.
 */
package com.velvefen.passbase_sdk.ui.uploading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.onClick
import com.velvefen.passbase_sdk.extensions.setNewProgress
import com.velvefen.passbase_sdk.extensions.animateVisibility
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.document_hint.HintItemView
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

internal class UploadingScreen : BaseActivity(), UploadingView {

  /**
   * Lazy, so the graph lookup happens on first use; the delay handler is shared by
   * setUploadingState and the delayed tooltip positioning in showHints.
   */
  private val delayHandlerLazy = lazy { SdkConfig.graph.getDelayHandler() }
  private val resourceManagerLazy = lazy { SdkConfig.graph.getResourceManager() }

  companion object {

    fun start(
      context: Context?
    ) {
      context?.startActivity(Intent(context, UploadingScreen::class.java))
    }
  }

  /**
   * Assigned in onCreate; click handlers that call presenter only exist after showLoading, and
   * reading it before onCreate would throw UninitializedPropertyAccessException.
   */
  private lateinit var presenter: UploadingPresenter

  // false while an upload is running, which blocks back navigation
  private var canGoBack = true

  override fun getLayoutId(): Int {
    return R.layout.activity_securely_data_transfer_passbase
  }

  /**
   * When either check fails the press is dropped entirely, so the activity stays open; otherwise
   * the router steps back before super finishes the activity.
   */
  override fun onBackPressed() {
    logger.logLine("UpdateScreen onBackPressed called")
    // back navigation only when the router allows it and no upload is running
    if (SdkConfig.getRouter().canGoBack && canGoBack) {
      SdkConfig.getRouter().goBack()
      super.onBackPressed()
      overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setLifecycle is called before bindLifecycle, and both run in onCreate, before onStart logs
    // the screen start.
    presenter = UploadingPresenter(this, SdkConfig.graph.getFormValidator())
    presenter.setLifecycle(lifecycle)
    presenter.bindLifecycle()
    overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
  }

  override fun onStart() {
    super.onStart()
    trackStart()
  }

  override fun updateProgress(from: Int?, to: Int?) {
    logger.logLine("UploadingScreen setProgressValue from $from to $to")
    findViewById<ProgressBar>(R.id.passbase_securely_data_transfer_progress).setNewProgress(from, to)
  }

  override fun showLoading() {
    setupToolbar()
    findViewById<View>(R.id.passbase_securely_data_transfer_parent).onClick(0L) {
      logger.logLine("UploadingScreen click on data transfer parent")
      hideTips()
    }
    findViewById<View>(R.id.passbase_securely_data_transfer_action).onClick {
      logger.logLine("UploadingScreen click on data transfer action")
      presenter.submitDocuments()
    }
    // Returning false leaves the touch unconsumed, so the scroll view still scrolls while any
    // visible tooltip is hidden.
    findViewById<View>(R.id.passbase_upload_document_hint_scroll)
      .setOnTouchListener { v, event ->
        hideTips()
        return@setOnTouchListener false
      }

    findViewById<View>(R.id.passbase_upload_document_hint_layout).setOnClickListener {
      hideTips()
    }

    // Hints are built first and the shared tooltip views are then hidden, so the screen opens with
    // no tooltip showing.
    showHints()
    hideTips()
  }

  override fun hideLoading() {
    logger.logLine("UploadingScreen setCustomization")
    // Attaches this screen to the router, then applies logo and title customization; the title is
    // hidden in white-label mode.
    router.attach(this)
    findViewById<PBToolbarView>(R.id.passbase_securely_data_transfer_toolbar).setupLogo(
      SdkConfig.apiCustomization.logoUrl,
      SdkConfig.graph.getResourceLoader(),
      SdkConfig.graph.getResourceManager()
    )
    findViewById<PBToolbarView>(R.id.passbase_securely_data_transfer_toolbar)
      .setTitleVisible(!SdkConfig.getApiCustomization().isWhiteLabeling)
    SdkConfig.getRouter().showAnimationAfterStart(this, R.id.passbase_congrats_done_parent)
  }

  override fun setUploadingState(uploading: Boolean) {
    canGoBack = !uploading
    logger.logLine("UploadingScreen showUploading $uploading")
    // Starting an upload shows the overlay with no delay, while finishing waits 1000 ms before
    // hiding it; canGoBack changes at once, before the delayed overlay change.
    val delay = if (uploading) 0L else 1000L
    delayHandlerLazy.value.postDelayed(delay) {
      if (uploading) {
        SdkConfig.getRouter().showUploadScreen(this, true)
      } else {
        SdkConfig.getRouter().hideUploadScreen()
      }
    }

  }

  private fun hideTips() {
    logger.logLine("UploadingScreen hide tips")
    val hintViewText: TextView =
      findViewById(R.id.passbase_securely_data_transfer_tip)
    val hintViewImage: View =
      findViewById(R.id.passbase_securely_data_transfer_img)
    hintViewText.animateVisibility(false, 100)
    hintViewImage.animateVisibility(false, 100)
  }

  private fun showHints() {
    val hintViewText: TextView =
      findViewById(R.id.passbase_securely_data_transfer_tip)
    val hintViewImage: View =
      findViewById(R.id.passbase_securely_data_transfer_img)

    // Parallel lists: each step adds one title and one tooltip together, so index i in titles
    // matches index i in tooltips. Order is liveness, selected document, email, location, then the
    // extra document types.
    val titles = arrayListOf<String>()
    val tooltips = arrayListOf<String>()

    // Updated by the global layout listeners below and read later when a hint is tapped; both stay
    // 0 until the first layout pass.
    var hintIconTopHeight = 0
    var hintIconHeight = 0

    fun showHint(view: View, stackIndex: Int) {
      hintViewText.animateVisibility(true, 500)
      hintViewImage.animateVisibility(true, 500)

      // stackIndex is the row index from forEachIndexed, which is valid in tooltips because both
      // lists grow in step.
      hintViewText.text = tooltips[stackIndex]

      // Positioning is deferred 100 ms so it runs after the visibility animation has started and
      // the window location is current.
      delayHandlerLazy.value.postDelayed(100) {
        // move the tooltip above the tapped hint icon
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Worked case: icon at window y 800, tooltip text height 120, image height 20 gives 800 -
        // 120 - 20 - 30 = 630, so the text sits above the icon.
        val viewDimension: Int = location[1] - hintIconTopHeight - hintIconHeight - 30
        hintViewText.translationY = viewDimension.toFloat()
        hintViewImage.translationY =
          viewDimension.toFloat() - resourceManagerLazy.value.getDimensionPixels(2)
      }
    }

    //we start from biometric data
    if (SdkConfig.getRouter().hasLivenessCheck()) {
      titles.add(getString(R.string.summarySelfieVideo))
      tooltips.add(getString(R.string.tooltipSelfieVideo))
    }

    if (SdkConfig.getRouter().hasIdentityDocumentCheck()) {
      // Only the first selected document type counts; if none is selected or its name is null,
      // neither a title nor a tooltip is added, keeping the lists aligned.
      SdkConfig.getDocumentTypes().firstOrNull { it.isSelected }?.getName(this)?.let {
        titles.add(it)
        tooltips.add(getString(R.string.tooltipDocument))
      }
    }

    titles.add(getString(R.string.summaryEmail))
    tooltips.add(getString(R.string.tooltipEmail))

    titles.add(getString(R.string.summaryLocation))
    tooltips.add(getString(R.string.tooltipLocation))

    if (SdkConfig.getRouter().hasPassport()) {
      titles.add(getString(R.string.PASSPORT))
      tooltips.add(getString(R.string.tooltipDocument))
    }
    if (SdkConfig.getRouter().hasDriversLicenseScan()) {
      titles.add(getString(R.string.DRIVERS_LICENSE))
      tooltips.add(getString(R.string.tooltipDocument))
    }
    if (SdkConfig.getRouter().hasNationalIdCard()) {
      titles.add(getString(R.string.NATIONAL_ID_CARD))
      tooltips.add(getString(R.string.tooltipDocument))
    }
    if (SdkConfig.getRouter().hasInsuranceCard()) {
      titles.add(getString(R.string.HEALTH_INSURANCE_CARD))
      tooltips.add(getString(R.string.tooltipAdditionalDocument))
    }
    if (SdkConfig.getRouter().hasAddressVerification()) {
      titles.add(getString(R.string.PROOF_OF_ADDRESS))
      tooltips.add(getString(R.string.tooltipAdditionalDocument))
    }
    if (SdkConfig.getRouter().hasCovidVaccinationCard()) {
      titles.add(getString(R.string.COVID_VACCINATION_CARD))
      tooltips.add(getString(R.string.tooltipAdditionalDocument))
    }

    val stackLayout: LinearLayout =
      findViewById<LinearLayout>(R.id.passbase_upload_document_hint_layout)

    // These listeners fire on every layout pass and are not removed here, so the stored heights
    // track the latest layout.
    hintViewText.viewTreeObserver.addOnGlobalLayoutListener {
      hintIconTopHeight = hintViewText.height
    }

    hintViewImage.viewTreeObserver.addOnGlobalLayoutListener {
      hintIconHeight = hintViewImage.height
    }

    // One HintItemView per title, and each click lambda captures its own index.
    titles.forEachIndexed { index, title ->
      val hintItem = HintItemView(this)
      hintItem.setTitle(title)
      hintItem.setOnImageHintClick {
        showHint(it, index)
      }

      stackLayout.addView(hintItem)
    }

  }

  private fun trackStart() {
    logger.logStartScreen("uploading")
  }

  private fun setupToolbar() {
    // Close aborts through the presenter; back goes through onBackPressed, so the router and
    // upload checks still apply. The back button is shown only when the router is past its first
    // step.
    findViewById<PBToolbarView>(R.id.passbase_securely_data_transfer_toolbar).setCloseButtonListener {
      logger.logLine("UploadingScreen click on finish")
      presenter.abort()
      hideTips()
    }

    findViewById<PBToolbarView>(R.id.passbase_securely_data_transfer_toolbar).setBackButtonListener {
      logger.logLine("UploadingScreen click on back")
      onBackPressed()
    }

    findViewById<PBToolbarView>(R.id.passbase_securely_data_transfer_toolbar).setBackButtonVisible(
      SdkConfig.getRouter().isPastFirstStep
    )
  }
}
