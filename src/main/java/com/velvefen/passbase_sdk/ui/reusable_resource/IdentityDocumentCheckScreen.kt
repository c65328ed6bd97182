/*
 * Shows a checklist of reusable identity documents and lets the user choose which ones to reuse
 * before moving on. Launcher packs each ReusableResource into the start intent. onCreate reads
 * them back and hands them to ReusableResourcePresenter, which drives this screen through the
 * ReusableResourceView callbacks: progress first, then view setup, then the rendered list.
 * Checkbox changes go straight to the presenter and the action button calls submit. Back, error
 * and close navigation all go through SdkConfig.router. An info icon on a row moves a shared tip
 * bubble beside that row, and a tap on the background or a toolbar button passes false to
 * animateVisibility for it.
 */
package com.velvefen.passbase_sdk.ui.reusable_resource

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.velvefen.passbase_sdk.AnimRes
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.flow.FlowPresenter
import com.velvefen.passbase_sdk.extensions.animateVisibility
import com.velvefen.passbase_sdk.extensions.setNewProgress
import com.velvefen.passbase_sdk.extensions.onClick
import com.velvefen.passbase_sdk.model.ReusableResource
import com.velvefen.passbase_sdk.model.DocumentTypeKt.getDocumentName
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

internal class IdentityDocumentCheckScreen : BaseActivity(), ReusableResourceView {

    /**
     * Lazily fetched from the SDK graph on first use, so no lookup happens unless a checkbox or
     * label is actually tapped.
     */
    private val vibrationController by lazy { SdkConfig.graph.getVibrationController() }
    /**
     * Only animateTips reads this, to turn the 36 and 6 dimension values into pixel offsets for
     * the tip bubble.
     */
    private val dimens by lazy { SdkConfig.graph.getResourceManager() }

    /**
     * Assigned in onCreate before any listener that uses it is registered, because showLoading,
     * which sets those listeners, is only reached through the presenter.
     */
    private lateinit var presenter: ReusableResourcePresenter

    private lateinit var actionBtn: ActionButton

    companion object Launcher {
        /**
         * fromActivity may be null: the Intent is still built, but startActivity is only called on
         * a non-null context, so a null caller silently does nothing.
         */
        fun start(
            fromActivity: Context?,
            intentValue: Array<ReusableResource>
        ) {
            (fromActivity).let { context: Context? ->
                val targetIntent = Intent(context, IdentityDocumentCheckScreen::class.java)
                val extras = Bundle()
                // Each item goes under its own indexed key; onCreate reads back every extra, so
                // any other extra on the intent would also be cast to ReusableResource.
                intentValue.forEachIndexed { i, it ->
                    extras.putSerializable("{INTENT_IDENTITY_CHECK_DOCS_KEY}_$i", it)
                }
                targetIntent.putExtras(extras)
                context?.startActivity(targetIntent)
            }
        }
    }

    private fun setupToolbarListeners() {
        // Close first dismisses any open tip, then presenter.release asks the router to show its
        // close confirmation instead of finishing directly.
        findViewById<PBToolbarView>(ViewIds.passbase_prepare_content_toolbar).setCloseButtonListener {
            applyLanguage()
            presenter.release()
        }
        findViewById<PBToolbarView>(ViewIds.passbase_prepare_content_toolbar).setBackButtonListener {
            logger.logLine("IdentityDocumentCheckScreen click on back")
            applyLanguage()
            onBackPressed()
        }
    }

    override fun getLayoutId(): Int = LayoutRes.activity_reusable_resource

    /**
     * Passes false to animateVisibility for the tip text and its pointer image, the counterpart of
     * the true calls in animateTips, so any open tip is dismissed.
     */
    fun applyLanguage() {
        findViewById<View>(ViewIds.passbase_reusable_resource_tip1).animateVisibility(false, 100L)
        findViewById<View>(ViewIds.passbase_reusable_resource_img_1).animateVisibility(false, 100L)
    }

    /**
     * The presenter calls this right after showLoading. It attaches the router, loads the toolbar
     * logo, and shows the demo marker only when cachedFlag is exactly true, so a null flag counts
     * as false. It then starts the entrance animation on the parent view.
     */
    override fun hideLoading() {
        logger.logLine("IdentityDocumentCheckScreen setCustomization")
        router.attach(this)
        // apply color scheme for toolbar
        findViewById<PBToolbarView>(ViewIds.passbase_prepare_content_toolbar).setupLogo(
            SdkConfig.apiCustomization.logoUrl,
            SdkConfig.graph.getResourceLoader(),
            SdkConfig.graph.getResourceManager()
        )

        findViewById<PBToolbarView>(ViewIds.passbase_prepare_content_toolbar).setDemoVisible(FlowPresenter.cachedFlag == true)
        SdkConfig.router.showAnimationAfterStart(this, ViewIds.passbase_reusable_resource_parent)

    }

    override fun startLoading() {
        actionBtn.startLoading(true)
    }

    /**
     * When the router cannot go back, the press is swallowed and the activity stays open.
     * Otherwise the router steps back first, then the activity finishes with the reverse slide
     * animation.
     */
    override fun onBackPressed() {
        if (SdkConfig.router.canGoBack) {
            SdkConfig.router.goBack()
            super.onBackPressed()
            overridePendingTransition(AnimRes.slide_back_in, AnimRes.slide_back_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectableDocuments = mutableListOf<ReusableResource>()
        // Every extra is read whatever its key and cast to ReusableResource. List order follows
        // keySet iteration, not the numeric suffix written in start.
        intent.extras?.keySet()?.forEach {
            (intent.extras)?.getSerializable(it)?.let { it ->
                selectableDocuments.add(it as ReusableResource)
            }
        }
        presenter = ReusableResourcePresenter(this)
        // attach registers a lifecycle observer that runs the setup sequence on ON_CREATE, so the
        // views are not touched directly here.
        presenter.attach(this, selectableDocuments)
        overridePendingTransition(AnimRes.slide_in, AnimRes.slide_out)
    }

    override fun stopLoading() {
        actionBtn.stopLoading(false)
    }

    override fun showError() {
        SdkConfig.router.showErrorScreen(true, null)
    }

    /**
     * Either bound may be null; both are passed unchanged to setNewProgress.
     */
    override fun updateProgress(from: Int?, to: Int?) {
        logger.logLine("IdentityDocumentCheckScreen setProgressValue from $from t $to")
        findViewById<ProgressBar>(ViewIds.passbase_reusable_resource_progress).setNewProgress(from, to)
    }

    override fun showLoading() {
        setupToolbarListeners()
        // init email views
        findViewById<TextView>(ViewIds.passbase_reusable_resource_email).text = SdkConfig.sdkConfig.email
        findViewById<TextView>(ViewIds.passbase_reusable_resource_email_img).apply {
            if (!SdkConfig.sdkConfig.email.isNullOrEmpty()) {
                text = SdkConfig.sdkConfig.email!![0].toString()
            } else {
                visibility = View.GONE
            }
        }

        // A tap anywhere on the background dismisses an open tip.
        findViewById<View>(ViewIds.passbase_reusable_resource_parent).setOnClickListener {
           applyLanguage()
        }

        // actionBtn is assigned here, so startLoading and stopLoading only work after
        // showLoading has run.
        actionBtn = findViewById(ViewIds.passbase_reusable_resource_action)
        actionBtn.onClick {
            presenter.submit()
        }
    }

    override fun showResources(list: MutableList<ReusableResource>) {
        (findViewById(ViewIds.passbase_reusable_resource_nested_container) as LinearLayout).apply {
            // Clearing first means a second call replaces the rows rather than appending
            // duplicates.
            removeAllViews()
            list.forEachIndexed { i, it ->
                val view = layoutInflater.inflate(
                    LayoutRes.item_reusable_recource,
                    null
                ).apply {
                    val checkBox = this.findViewById<CheckBox>(ViewIds.passbase_item_reusable_resource_check)
                    val txtView = this.findViewById<TextView>(ViewIds.passbase_item_reusable_resource_text)
                    txtView.text = getDocumentName(
                        SdkConfig.documentTypes,
                        this@IdentityDocumentCheckScreen,
                        it.type
                    )
                    txtView.setTypeface(txtView.typeface, Typeface.NORMAL)
                    // Tapping the label toggles the checkbox, so the change listener below handles
                    // both label taps and direct box taps.
                    txtView.onClick(0L) {
                        vibrationController.vibrate()
                        checkBox.isChecked = !checkBox.isChecked
                    }
                    checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                        vibrationController.vibrate()
                        // Each row captures its own resource id, and the presenter flips isEnabled
                        // on the matching item in its shared list.
                        presenter.setItemChecked(it.id, isChecked)
                    }
                    this.findViewById<View>(ViewIds.passbase_item_reusable_resource_info).onClick {
                        // The row index decides where the tip is placed, keeping it level with the
                        // tapped row.
                        animateTips(i)
                    }
                }
                addView(view)
            }
        }
        router.attach(this)
    }

    /**
     * Offsets grow linearly with the row index, and the pointer image sits 6 units above the
     * bubble. For example, if 36 resolves to 90px and 6 to 15px, row 2 puts the tip at 180px and
     * the image at 165px.
     */
    fun animateTips(i: Int) {
        val translationY: Float = (dimens.getDimensionPixels(36) * i).toFloat()
        val translationYImg: Float =
            (dimens.getDimensionPixels(36) * i).toFloat() - dimens.getDimensionPixels(6)
        findViewById<View>(ViewIds.passbase_reusable_resource_tip1).run {
            this.translationY = translationY
            animateVisibility(true, 300L)
        }
        findViewById<View>(ViewIds.passbase_reusable_resource_img_1).run {
            this.translationY = translationYImg
            animateVisibility(true, 300L)
        }
    }
}
