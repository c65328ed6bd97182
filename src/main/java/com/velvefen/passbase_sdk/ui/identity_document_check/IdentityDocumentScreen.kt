package com.velvefen.passbase_sdk.ui.identity_document_check

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.setNewProgress
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.microblink.Microbl
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity

class IdentityDocumentScreen : BaseActivity(), IdentityDocumentCheckView {

    private val presenter = IdentityDocumentPresenter(this)

    override fun getLayoutId() = R.layout.activity_select_document

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle is set before observeLifecycle is called.
        presenter.setLifecycle(lifecycle)
        presenter.observeLifecycle()
    }

    override fun setupViews() {
        findViewById<ActionButton>(R.id.passbase_select_document_action).setClickAction {
            // the user's chosen document is captured (automatically where the camera can focus); the capture moves the session on
            val docId = SdkConfig.documentTypes.first { it.isSelected }.id
            // The docId above comes from first, which throws when nothing is selected.
            // setButtonEnabled keeps this button disabled until a type is selected.
            if (Microbl.isAvailable(this)) Microbl.start(this, docId, true) else MicroblinkManualActivity.start(this, docId, true)
        }
        findViewById<PBToolbarView>(R.id.passbase_select_document_toolbar).setCloseButtonListener { SdkConfig.router.showCloseConfirmation() }
    }

    override fun onStart() {
        super.onStart()
        logger.logStartScreen("identity_document_check")
    }

    /** Lists the document types the step accepts; a tap selects one. */
    override fun startDocumentCheck() {
        // Ids are compared in lower case. A missing or empty extra lists every document type.
        val accepted = intent.getStringArrayExtra(INTENT_KEY_DOC_TYPES).orEmpty().map { it.lowercase() }
        val table = findViewById<LinearLayout>(R.id.passbase_select_document_table)
        table.removeAllViews()
        // position is the index in SdkConfig.documentTypes, not the row index, because skipped
        // types leave gaps in the table.
        SdkConfig.documentTypes.forEachIndexed { position, type ->
            if (accepted.isNotEmpty() && type.id.lowercase() !in accepted) return@forEachIndexed
            val row = layoutInflater.inflate(R.layout.item_document_type, table, false)
            row.findViewById<TextView>(R.id.passbase_adapter_doc_name).text = type.getName(this)
            row.setOnClickListener {
                presenter.onDocumentSelected(position)
                // Every row is cleared before the tapped row is highlighted, so only one row looks
                // selected.
                for (i in 0 until table.childCount) table.getChildAt(i).setBackgroundColor(Color.TRANSPARENT)
                row.setBackgroundColor(Color.LTGRAY)
                setButtonEnabled()
            }
            table.addView(row)
        }
        // The button reflects any selection that already exists before a row is tapped.
        setButtonEnabled()
    }

    private fun setButtonEnabled() {
        findViewById<ActionButton>(R.id.passbase_select_document_action).setEnable(SdkConfig.documentTypes.any { it.isSelected })
    }

    override fun showLoading() {
        findViewById<ActionButton>(R.id.passbase_select_document_action).startLoading(false)
    }

    override fun hideLoading() {
        findViewById<ActionButton>(R.id.passbase_select_document_action).stopLoading(false)
    }

    override fun updateProgress(current: Int?, total: Int?) {
        findViewById<ProgressBar>(R.id.passbase_select_document_progress).setNewProgress(current, total)
    }

    override fun onBackPressed() {
        // Back is ignored while the router cannot go back.
        if (SdkConfig.router.canGoBack) {
            SdkConfig.router.goBack()
            super.onBackPressed()
        }
    }

    companion object {
        private const val INTENT_KEY_DOC_TYPES = "INTENT_KEY_DOC_TYPES"

        fun start(context: Context?, docTypes: Array<String>) {
            context?.startActivity(Intent(context, IdentityDocumentScreen::class.java).putExtra(INTENT_KEY_DOC_TYPES, docTypes))
        }
    }
}
