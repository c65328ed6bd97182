/*
 * Activity for entering an email. onCreate wires an EmailPresenter to its lifecycle, and at
 * ON_CREATE the presenter calls setEmail, updateProgress, setupViews and applyCustomization in
 * that order. Input is checked with EmailValidator on every text change, on the keyboard Done
 * action and on the continue button, and only a valid address reaches presenter.saveEmail. Back
 * navigation is allowed only when the shared router's canGoBack is true.
 */
package com.velvefen.passbase_sdk.ui.email_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.extensions.ClickUtils
import com.velvefen.passbase_sdk.extensions.EmailValidator
import com.velvefen.passbase_sdk.extensions.setNewProgress
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

class EmailScreen : BaseActivity(), EmailView {

    /**
     * Resolved with findViewById on every access rather than stored.
     */
    private val passbase_enter_email_toolbar: PBToolbarView get() = findViewById(R.id.passbase_enter_email_toolbar)
    private lateinit var presenter: EmailPresenter


    override fun getLayoutId() = R.layout.activity_enter_email_passbase


    private fun applyLanguage() {
        passbase_enter_email_toolbar.setCloseButtonListener {
            logger.logLine("EmailScreen click on finish")
            presenter.cancel()
        }
        passbase_enter_email_toolbar.setBackButtonListener {
            logger.logLine("EmailScreen click on back")
            onBackPressed()
        }
    }

    private fun trackScreen() {
        logger.logStartScreen("email")
    }

    /**
     * On each change it re-validates the whole field text, not just the changed part, and enables
     * the button only for a valid address; the other two callbacks do nothing.
     */
    internal class EmailTextWatcher(
        private val emailEdit: EditText,
        private val button: ActionButton
    ) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val email = emailEdit.text.toString()
            val isValid = EmailValidator.isValid(email)
            button.setEnable(isValid)
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    override fun setupViews() {
        applyLanguage()

        val button = findViewById<ActionButton>(R.id.passbase_enter_email_action)
        val emailEdit = findViewById<EditText>(R.id.passbase_enter_email_email)
        emailEdit.apply {
            // Returning true consumes every editor action, including non-Done actions and invalid
            // input, so the keyboard takes no further default step.
            setOnEditorActionListener { _, action, _ ->
                if (action == EditorInfo.IME_ACTION_DONE) {
                    val input = this.text.toString()
                    logger.logLine("EmailScreen on editText IME_ACTION_DONE isValidEmail:${EmailValidator.isValid(input)}")
                    if (EmailValidator.isValid(input)) {
                        presenter.saveEmail(input)
                    }
                }
                true
            }
        }
        emailEdit.addTextChangedListener(EmailTextWatcher(emailEdit, button))
        button.setClickAction(action = {
            logger.logLine("EmailScreen click on continue")
            val email = emailEdit.text.toString()
            if (EmailValidator.isValid(email)) {
                presenter.saveEmail(email)
            }
        })
        findViewById<View>(R.id.passbase_enter_email_parent).setOnClickListener {
            logger.logLine("EmailScreen click on email parent")
            ClickUtils.hideKeyboard(emailEdit, this)
        }
    }

    override fun applyCustomization() {
        logger.logLine("EmailScreen setCustomization")
        // Attaches this activity to the shared router before the router is asked to animate the
        // parent view.
        router.attach(this)
        passbase_enter_email_toolbar.setupLogo(
            SdkConfig.apiCustomization.logoUrl,
            SdkConfig.graph.getResourceLoader(),
            SdkConfig.graph.getResourceManager())
        // Hides the toolbar title in white-labeling mode.
        passbase_enter_email_toolbar.setTitleVisible(!SdkConfig.apiCustomization.isWhiteLabeling)
        SdkConfig.router.showAnimationAfterStart(this, R.id.passbase_enter_email_parent)
    }

    override fun onBackPressed() {
        logger.logLine("EmailScreen onBackPressed called")
        // When the router reports no previous step, back is ignored and the activity stays open;
        // otherwise the router steps back before the activity finishes with the reverse slide.
        if (!SdkConfig.router.canGoBack) {
            return
        }
        SdkConfig.router.goBack()
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is created and starts observing here because setupViews and the other view
        // setup run only through its ON_CREATE observer, and the listeners they install call back
        // into presenter.
        presenter = EmailPresenter(this)
        presenter.lifecycle = lifecycle
        presenter.observeLifecycle()
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }


    override fun onStart() {
        super.onStart()
        trackScreen()
    }


    override fun updateProgress(from: Int?, to: Int?) {
        logger.logLine("EmailScreen setProgressValue from $from to $to")
        val progress = findViewById<ProgressBar>(R.id.passbase_enter_email_progress)
        progress.setNewProgress(from, to)
    }

    /**
     * The button state is set directly here because this runs before setupViews adds the text
     * watcher, so a prefilled valid email starts with the button enabled.
     */
    override fun setEmail(email: String) {
        findViewById<EditText>(R.id.passbase_enter_email_email).setText(email)
        findViewById<ActionButton>(R.id.passbase_enter_email_action).setEnable(EmailValidator.isValid(email))
    }

    /**
     * A null context starts nothing.
     */
    companion object Launcher {
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, EmailScreen::class.java))
        }
    }
}
