/*
 * An activity that asks the user for an email during reauthentication. A presenter observing the
 * activity lifecycle triggers showLoading and hideLoading on create, and those two set up the
 * input listeners and the toolbar. A valid email is stored in SdkConfig and the activity finishes
 * with RESULT_OK, while back navigation moves the SDK router back and finishes with
 * RESULT_CANCELED.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.velvefen.passbase_sdk.AnimRes
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.ClickUtils
import com.velvefen.passbase_sdk.extensions.EmailValidator
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

class ReAuthEmailScreen : BaseActivity(), ReauthEmailView {

    private lateinit var presenter: ReAuthEmailPresenter

    override fun getLayoutId() = LayoutRes.activity_re_auth_email_passbase

    /**
     * Wires input handling: the keyboard Done action, live validation through EmailTextWatcher,
     * the action button, the toolbar back button, and a tap on the parent view that hides the
     * keyboard.
     */
    override fun showLoading() {
        val actionButton = findViewById<ActionButton>(ViewIds.passbase_include_email_action)
        val emailEdit = findViewById<EditText>(ViewIds.passbase_include_email_email)
        emailEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitEmail()
            }
            // Returns true for every editor action, not only Done. All IME actions from this field
            // are therefore consumed here.
            true
        }
        emailEdit.addTextChangedListener(EmailTextWatcher(emailEdit, actionButton))
        actionButton.setClickAction { this.submitEmail() }
        findViewById<PBToolbarView>(ViewIds.passbase_include_email_toolbar).setBackButtonListener { this.onBackPressed() }
        findViewById<View>(ViewIds.passbase_include_email_parent).setOnClickListener { ClickUtils.hideKeyboard(emailEdit, this) }
    }

    /**
     * Validates again at submit time, because the keyboard Done path bypasses the button's enabled
     * state. An invalid email does nothing and leaves the screen open.
     */
    private fun submitEmail() {
        val email = findViewById<EditText>(ViewIds.passbase_include_email_email)
        val emailText = email.text.toString()
        if (EmailValidator.isValid(emailText)) {
            SdkConfig.sdkConfig.email = emailText
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(AnimRes.slide_back_in, AnimRes.slide_back_out)
        }
    }

    /**
     * Attaches this activity to the router and loads the configured logo into the toolbar. The
     * title is hidden when white-labeling is on.
     */
    override fun hideLoading() {
        val toolbar = findViewById<PBToolbarView>(ViewIds.passbase_include_email_toolbar)
        router.attach(this)
        toolbar.setupLogo(SdkConfig.apiCustomization.logoUrl,
                SdkConfig.graph.getResourceLoader(),
                SdkConfig.graph.getResourceManager())
        toolbar.setTitleVisible(!SdkConfig.apiCustomization.isWhiteLabeling)
    }

    /**
     * The SDK router steps back before the activity finishes, and the result is set to
     * RESULT_CANCELED before super.onBackPressed.
     */
    override fun onBackPressed() {
        SdkConfig.router.goBack()
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
        overridePendingTransition(AnimRes.slide_back_in, AnimRes.slide_back_out)
    }

    /**
     * Sets the lifecycle before registering, because registration does nothing with a null
     * lifecycle. The observer's ON_CREATE hook then runs the setup in showLoading and hideLoading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ReAuthEmailPresenter(this)
        presenter.lifecycle = lifecycle
        presenter.registerLifecycleObserver()
        overridePendingTransition(AnimRes.slide_in, AnimRes.slide_out)
    }

}
