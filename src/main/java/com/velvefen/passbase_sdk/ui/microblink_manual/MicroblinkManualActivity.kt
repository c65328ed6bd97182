/*
 * Hosts the manual document-scan step. setupViews pulls the view, presenter, navigator, camera
 * service and permission handler from SdkConfig.graph and connects them. Later callbacks then use
 * those fields. The intent extras carry the document id and the choose-document flag to the
 * presenter. Transitions slide in on open and slide back on back press. onDestroy releases
 * permissions and cancels presenter jobs.
 */
package com.velvefen.passbase_sdk.ui.microblink_manual

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.LivenessCamera
import com.velvefen.passbase_sdk.util.permission.PermissionHandler

internal class MicroblinkManualActivity : BaseActivity() {

    private lateinit var cameraService: LivenessCamera
    private lateinit var microblinkManualNavigator: MicroblinkManualNavigator
    private lateinit var microblinkManualPresenter: MicroblinkManualPresenter
    private lateinit var microblinkManualView: MicroblinkManualView
    private lateinit var permissionManager: PermissionHandler

    companion object {
        /**
         * docId may be null. chooseDocument is read back in restoreState, which defaults to false
         * when the extra is missing.
         */
        internal fun start(context: Activity, docId: String?, chooseDocument: Boolean) {
            val intent = Intent(context, MicroblinkManualActivity::class.java)
            intent.putExtra("KEY_DOC_ID", docId)
            intent.putExtra("INTENT_KEY_USER_CHOOSE_DOCUMENT", chooseDocument)
            context.startActivity(intent)
        }
    }

    private fun applyLanguage() {
        logger.logStartScreen(
            "Microbl",
            intent.getStringExtra("KEY_DOC_ID")
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_microblink_manual

    override fun setupViews() {
        // These lateinit fields must be assigned here before any other override touches them.
        // Otherwise access throws UninitializedPropertyAccessException.
        microblinkManualView = SdkConfig.graph.getMicroblinkView()
        microblinkManualPresenter = SdkConfig.graph.getMicroblinkPresenter()
        microblinkManualNavigator = SdkConfig.graph.getMicroblinkNavigator()
        cameraService = SdkConfig.graph.getCameraService()
        permissionManager = SdkConfig.graph.getPermissionChecker()
        // The navigator needs this activity before it can finish it.
        microblinkManualNavigator.attachActivity(this)
        microblinkManualPresenter.showError(
            intent.getStringExtra("KEY_DOC_ID")
        )

        permissionManager.attach(this)
    }

    override fun restoreState(savedInstance: Bundle?) {
        // Refresh runs only on a fresh launch, not when the activity is recreated from saved
        // state.
        if (savedInstance == null) {
            microblinkManualPresenter.refresh()
        }
        val chooseDoc =
            intent.getBooleanExtra(
                "INTENT_KEY_USER_CHOOSE_DOCUMENT",
                false
            )
        // Unlike refresh, this runs on every creation, including recreation.
        microblinkManualPresenter.setLoading(chooseDoc)
    }

    override fun initView(view: View) {
        microblinkManualView.bind(view)
    }

    override fun onBackPressed() {
        logger.logLine("Microblink onBackPressed called")
        super.onBackPressed()
        // This is called after super so the back slide animation replaces the default transition.
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionManager.release()
        microblinkManualPresenter.cancelJobs()
        cameraService.startPreview()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets the permission handler attached in setupViews receive the results of its
        // own requests.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, so the screen-start log can repeat.
        applyLanguage()
    }

}
