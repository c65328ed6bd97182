/*
 * This activity shows a re-authentication error that names the configured email. From there the
 * user can continue, re-enter the email on another screen, or ask to close. onCreate passes the
 * activity to a presenter whose ON_CREATE hook calls showLoading and then hideLoading. showLoading
 * sets the text and button handlers, and hideLoading attaches the router and sets up the toolbar.
 * The action button, a back press and a successful return from email re-entry each set RESULT_OK
 * before finishing.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email_error

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.reauth.reauth_email.ReAuthEmailScreen
import com.velvefen.passbase_sdk.extensions.onClick

class ReAuthPreEmailErrorScreen : BaseActivity(), ReauthEmailErrorView {
    companion object Launcher {
        fun launch(activity: Activity) {
            // Request code 1010 is the same code used to open ReAuthEmailScreen, and
            // onActivityResult checks for it.
            activity.startActivityForResult(
                Intent(
                    activity,
                    ReAuthPreEmailErrorScreen::class.java
                ), 1010
            )
        }
    }

    private lateinit var presenter: ReAuthPreEmailErrorPresenter

    override fun getLayoutId() = R.layout.activity_re_auth_error_email_passbase

    /**
     * Despite its name, this method sets the UI text and handlers. With a null email, "{email}" in
     * the title is replaced by an empty string.
     */
    override fun showLoading() {
        //Init email title
        findViewById<TextView>(R.id.passbase_reauth_preemail_error_text1).text =
            getString(R.string.faceChallengeEmailTitle)
                .replace("{email}", SdkConfig.sdkConfig.email ?: "")

        //Init ReAuth button
        findViewById<ActionButton>(R.id.passbase_reauth_preemail_error_action).setClickAction {
            // The result is set before finish so that the caller receives RESULT_OK. Calling
            // overridePendingTransition after finish plays the reverse slide.
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        }

        //Init Re-Enter email button
        findViewById<Button>(R.id.passbase_reauth_preemail_error_no).onClick {
            // The result comes back through onActivityResult under request code 1010.
            startActivityForResult(
                Intent(
                    this,
                    ReAuthEmailScreen::class.java
                ), 1010
            )
        }

        //Init Close button
        findViewById<PBToolbarView>(R.id.passbase_reauth_preemail_error_toolbar)
            .setCloseButtonListener { SdkConfig.router.showCloseConfirmation() }
    }

    /**
     * This runs right after showLoading. It attaches the router and loads the logo. When white
     * labeling is on, the close button is hidden.
     */
    override fun hideLoading() {
        router.attach(this)
        findViewById<PBToolbarView>(R.id.passbase_reauth_preemail_error_toolbar)
            .setupLogo(
                SdkConfig.apiCustomization.logoUrl,
                SdkConfig.graph.getResourceLoader(),
                SdkConfig.graph.getResourceManager()
            )
        findViewById<PBToolbarView>(R.id.passbase_reauth_preemail_error_toolbar).setCloseButtonVisible(
            !SdkConfig.apiCustomization.isWhiteLabeling()
        )
    }

    /**
     * Only a RESULT_OK for request 1010 closes this screen, and it passes OK upward. A cancel from
     * email re-entry leaves this screen showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * setResult must come before super.onBackPressed, because super finishes the activity.
     */
    override fun onBackPressed() {
        SdkConfig.router.goBack()
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycle is assigned before observeLifecycle. Otherwise the safe call skips
        // registration and the screen is never populated.
        presenter = ReAuthPreEmailErrorPresenter(this)
        presenter.lifecycle = lifecycle
        presenter.observeLifecycle()
    }
}
