/*
 * This activity shows a re-authentication error with one action button and a toolbar. A presenter
 * triggers the setup on ON_CREATE: showLoading binds the action and close handlers, and
 * hideLoading attaches the router and configures the toolbar logo and close button. Leaving
 * through the action or the back button always sets RESULT_OK and plays the reverse slide.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_error

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

class ReAuthErrorScreen : BaseActivity(), ReauthErrorView {
    companion object Launcher {
        fun launch(activity: Activity) {
            // The result comes back to the launching activity under request code 1010.
            activity.startActivityForResult(Intent(activity, ReAuthErrorScreen::class.java), 1010)
        }
    }

    private lateinit var presenter: ReAuthErrorPresenter

    override fun getLayoutId() = R.layout.activity_re_auth_error_passbase

    /**
     * Despite its name, this method binds the click handlers and shows no loading state.
     */
    override fun showLoading() {
        //Init ReAuth button
        findViewById<ActionButton>(R.id.passbase_reauth_error_action).setClickAction {
            setResult(Activity.RESULT_OK)
            // onBackPressed calls router.goBack, sets OK again and finishes the activity. The
            // action button and the back button therefore leave this screen the same way.
            onBackPressed()
        }

        //Init Close button
        findViewById<PBToolbarView>(R.id.passbase_reauth_error_toolbar).setCloseButtonListener {
            SdkConfig.router.showCloseConfirmation()
        }
    }

    override fun hideLoading() {
        router.attach(this)
        findViewById<PBToolbarView>(R.id.passbase_reauth_error_toolbar).setupLogo(
            SdkConfig.apiCustomization.logoUrl,
            SdkConfig.graph.getResourceLoader(),
            SdkConfig.graph.getResourceManager()
        )
        findViewById<PBToolbarView>(R.id.passbase_reauth_error_toolbar).setCloseButtonVisible(
            !SdkConfig.apiCustomization.isWhiteLabeling()
        )
    }

    /**
     * setResult comes before super.onBackPressed, which finishes the activity.
     */
    override fun onBackPressed() {
        SdkConfig.router.goBack()
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ReAuthErrorPresenter(this)
        presenter.lifecycle = lifecycle
        presenter.observeLifecycle()
        // This plays the slide-in entrance animation for the screen.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }
}
