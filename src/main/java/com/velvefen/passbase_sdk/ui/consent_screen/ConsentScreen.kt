/*
 * Implements the consent step of the verification flow as an Android activity that passes itself
 * to a ConsentPresenter created in onCreate and exposes the ConsentView callbacks. showLoading
 * wires the checkbox, continue button, footer links and tap-to-collapse handlers, then builds
 * numbered consent steps from the intent's document ids and the router's document flags.
 * setConsentChecked owns a collapsible language picker. Picking a language fetches localization
 * and relaunches this activity with "isRefresh" and "isCheck" extras, so the checkbox state
 * survives. The refresh flag suppresses the slide transitions, the start animation and the
 * progress animation flag.
 */
package com.velvefen.passbase_sdk.ui.consent_screen

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import com.velvefen.passbase_sdk.AnimRes
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.StringResources
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.ClickUtils
import com.velvefen.passbase_sdk.extensions.onClick
import com.velvefen.passbase_sdk.extensions.ProgressBarUtils
import com.velvefen.passbase_sdk.extensions.EmailValidator
import com.velvefen.passbase_sdk.localization.RemoteLocalization
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.consent_step_view.ConsentStepView
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.start_screen.StartScreen
import com.velvefen.passbase_sdk.util.delay.DelayHandler
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.util.resources.FileResources

class ConsentScreen : BaseActivity(),
    ConsentView {

    /**
     * Assigned in onCreate; any callback that runs before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ConsentPresenter

    /**
     * These three are resolved lazily from SdkConfig.graph on first use, so the graph must already
     * be set up by then; dimenConverter turns sizes such as 12 and 320 into pixels.
     */
    private val localizer by lazy { SdkConfig.graph.getLocalizer() }
    private val delayHandler by lazy { SdkConfig.graph.getDelayHandler() }
    private val dimenConverter by lazy { SdkConfig.graph.getResourceManager() }

    /**
     * True only when this instance was relaunched by a language change in selectCountry; it then
     * skips entry transitions and the router start animation.
     */
    private var isRefresh = false

    companion object Launcher {
        /**
         * The array is stored under the same key that populateConsentSteps reads back; with a null
         * context the intent is built but nothing is started.
         */
        fun launch(context: Context?, intentValue: Array<String>) {
            val intent = Intent(context, ConsentScreen::class.java)
            intent.putExtra("INTENT_KEY_CONSENT_DOCS", intentValue)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_consent_screen
    }

    /**
     * Pins the language selector's top to the toolbar's top with a 12 offset; hideLoading calls it
     * when the toolbar reports an empty logo.
     */
    fun applyLanguage() {
        val rootLayout =
            findViewById<ConstraintLayout>(ViewIds.passbase_prepare_verification_parent)
        // Children without an id get a generated one, because ConstraintSet.clone requires every
        // child of the ConstraintLayout to have an id and throws otherwise.
        ClickUtils.getChildren(rootLayout).forEach {
            if (it.id == View.NO_ID) {
                it.id = View.generateViewId()
            }
        }
        val constraintLayout =
            findViewById<ConstraintLayout>(ViewIds.passbase_prepare_verification_parent)
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            ViewIds.passbase_prepare_verification_language_selector,
            ConstraintSet.TOP,
            ViewIds.passbase_prepare_verification_toolbar,
            ConstraintSet.TOP,
            dimenConverter.getDimensionPixels(12)
        )
        constraintSet.applyTo(constraintLayout)
    }

    private fun bindToolbarListeners() {
        findViewById<PBToolbarView>(ViewIds.passbase_prepare_verification_toolbar)
            .setCloseButtonListener {
                logger.logLine("ConsentScreen click on finish")
                // Close does not finish the activity itself; it hands control to the presenter.
                presenter.continueFlow()
            }

        findViewById<PBToolbarView>(ViewIds.passbase_prepare_verification_toolbar)
            .setBackButtonListener {
                logger.logLine("ConsentScreen click on back")
                onBackPressed()
            }
    }

    private fun trackTermsView() {
        logger.logStartScreen("terms")
    }

    /**
     * Steps 1 and 2 are fixed views in the layout. Step 3 joins the names of supported document
     * types whose normalized id matches a consent doc, using the localized "or". One more step
     * follows for each document the router enables. Example: consent docs passport and id card
     * both match, and the router has passport and address, giving steps 3 "Passport or ID card", 4
     * passport and 5 proof of address.
     */
    fun populateConsentSteps() {
        val optionsNestedContainer = findViewById<LinearLayout>(ViewIds.passbase_prepare_options_nested_container)

        // A missing extra yields an empty array, so no joined step 3 is added.
        consentDocs = intent.getStringArrayExtra("INTENT_KEY_CONSENT_DOCS") ?: arrayOf()
        val docNames = mutableListOf<String>()
        // Supported types form the outer loop, so names follow SdkConfig.getDocumentTypes() order,
        // and a consent doc id listed twice adds its name twice.
        SdkConfig.getDocumentTypes().forEach { supportedType ->
            consentDocs.forEach { consentDoc ->
                if (EmailValidator.normalize(supportedType.id) == EmailValidator.normalize(consentDoc)) {
                    docNames.add(supportedType.getName(this))
                }
            }
        }

        val stepOne = findViewById<ConsentStepView>(ViewIds.passbase_prepare_term_1)
        stepOne.setNumber(1)
        stepOne.setTitle(getString(StringResources.agreeToTerms))

        val stepTwo = findViewById<ConsentStepView>(ViewIds.passbase_prepare_term_2)
        stepTwo.setNumber(2)
        stepTwo.setTitle(getString(StringResources.consentBulletLight))

        // Numbering continues from the two fixed steps, and each added view bumps it, so step
        // numbers stay consecutive.
        var stepIndex = 3
        if (docNames.isNotEmpty()) {
            val stepThree = ConsentStepView(this)
            stepThree.setNumber(stepIndex)
            stepThree.setTitle(docNames.joinToString(" ${getString(StringResources.consentOr)} "))
            optionsNestedContainer.addView(stepThree)
            stepIndex++
        }

        val docs = mutableListOf<String>()

        if (SdkConfig.getRouter().hasPassport()) docs.add(getString(StringResources.PASSPORT))
        if (SdkConfig.getRouter().hasDriversLicenseScan()) docs.add(getString(StringResources.DRIVERS_LICENSE))
        if (SdkConfig.getRouter().hasNationalIdCard()) docs.add(getString(StringResources.NATIONAL_ID_CARD))
        if (SdkConfig.getRouter().hasInsuranceCard()) docs.add(getString(StringResources.HEALTH_INSURANCE_CARD))
        if (SdkConfig.getRouter().hasAddressVerification()) docs.add(getString(StringResources.PROOF_OF_ADDRESS))
        if (SdkConfig.getRouter().hasCovidVaccinationCard()) docs.add(getString(StringResources.COVID_VACCINATION_CARD))

        docs.forEach { name ->
            val docStep = ConsentStepView(this)
            docStep.setNumber(stepIndex)
            docStep.setTitle(name)
            optionsNestedContainer.addView(docStep)
            stepIndex++
        }
    }

    /**
     * When the router cannot go back the press is swallowed; goBack runs before super so the
     * router state moves with the closing activity.
     */
    override fun onBackPressed() {
        logger.logLine("ConsentScreen onBackPressed called")
        if (SdkConfig.getRouter().canGoBack) {
            SdkConfig.getRouter().goBack()
            super.onBackPressed()
            overridePendingTransition(
                AnimRes.slide_back_in,
                AnimRes.slide_back_out
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set by selectCountry on the reused intent before relaunching.
        isRefresh = intent.getBooleanExtra("isRefresh", false)

        // The lifecycle must be assigned before attachLifecycle is called.
        presenter = ConsentPresenter(this)
        presenter.lifecycle = lifecycle
        presenter.attachLifecycle()

        // A refresh relaunch uses no transition, so the language switch looks like an in-place
        // redraw.
        if (!isRefresh) overridePendingTransition(AnimRes.slide_in, AnimRes.slide_out)
        else overridePendingTransition(0, 0)
    }

    override fun onStart() {
        super.onStart()
        trackTermsView()
    }

    /**
     * Despite its name this manages the language list. With closeLanguageList true and the list
     * open, it only collapses it and returns. Otherwise, including a close request while already
     * closed, it rebuilds the whole list and header.
     */
    override fun setConsentChecked(closeLanguageList: Boolean) {
        if(closeLanguageList) {
            logger.logLine("ConsentScreen close language list")
        } else {
            logger.logLine("ConsentScreen open language list")
        }

        /**
         * Virtual selector, if true then the list is shown
         */
        var isOpen = false

        /**
         * Function used to toggle language list
         */
        fun toggleList(open: Boolean) {
            // isOpen is captured by this function and the parent click listener; each call of
            // setConsentChecked starts a fresh false value, and re-registering the listener
            // replaces the previous closure.
            isOpen = open
            val rotationDegrees = if (open.not()) 0f else 180f
            findViewById<View>(ViewIds.passbase_item_select_lang_open_arrow)
                .animate()
                .setDuration(300)
                .rotation(rotationDegrees)
                .start()

            val scrollContainer = findViewById<View>(ViewIds.passbase_item_select_lang_scroll)
            // Opening grows the scroll container from 0 to the converted 320 height and closing
            // shrinks it back; a height of 0 is how the early-close check detects a closed list.
            val validValue = dimenConverter.getDimensionPixels(320)
            val from: Int
            val to: Int
            if (open) {
                from = 0
                to = validValue
            } else {
                from = validValue
                to = 0
            }

            ValueAnimator.ofInt(from, to).apply {
                setDuration(300)
                addUpdateListener { animation ->
                    scrollContainer.layoutParams.height = animation.animatedValue as Int
                    scrollContainer.requestLayout()
                }
            }.start()

            // The header icon and text fade out while the list is open and return when it closes.
            findViewById<View>(ViewIds.passbase_item_select_lang_icon).animate()
                .setDuration(300)
                .alpha(if (open) 0f else 1f)
                .start()

            findViewById<View>(ViewIds.passbase_item_select_lang_txt).animate()
                .setDuration(300)
                .alpha(if (open) 0f else 1f)
                .start()
        }

        // Listener on items parent
        findViewById<View>(ViewIds.passbase_item_select_lang_parent).setOnClickListener {
            logger.logLine("ConsentScreen click on item select language parent")
            toggleList(!isOpen)
        }

        // Close the list if it is open and closing was requested
        if (closeLanguageList && findViewById<View>(ViewIds.passbase_item_select_lang_scroll).layoutParams.height != 0) {
            toggleList(false)
            return
        }
        // Set up country list

        // First, reorder languages so that the initial language is in top
        val langs = SdkConfig.getLanguages()
        val language = SdkConfig.getLanguage()

        var initialIndex = 0

        langs.forEachIndexed { i, item ->
            item.third.forEach {
                if (language == it) {
                    initialIndex = i
                    SdkConfig.setLanguage(item.third[0])
                }
            }
        }

        val firstLang = langs[initialIndex]

        langs.removeAt(initialIndex)

        langs.add(0, firstLang)
        initialIndex = 0

        val selectedCountryIcon = findViewById<ImageView>(ViewIds.passbase_item_select_lang_icon)

        val selectedCountryName = findViewById<TextView>(ViewIds.passbase_item_select_lang_txt)

        // A negative position returns before anything changes. After the localization fetch
        // completes, the start screen is notified. The new instance is started before the delayed
        // finish removes this one.
        fun selectCountry(position: Int) {
            initialIndex = position
            if (initialIndex < 0) return
            try {
                selectedCountryIcon.setImageResource(langs[initialIndex].second)
                selectedCountryName.text = langs[initialIndex].first
                SdkConfig.setLanguage(langs[initialIndex].third[0])

                localizer.fetchLocalization(SdkConfig.getLanguage()) {
                    StartScreen.onLanguageChanged.invoke()

                    // Reusing this activity's own intent keeps the consent docs extra alongside
                    // the new flags.
                    intent.putExtra("isRefresh", true)
                    intent.putExtra("isCheck", findViewById<CheckBox>(ViewIds.passbase_prepare_verification_check).isChecked)

                    delayHandler.postDelayed {
                        presenter.onConsentStateChanged(true)
                        finish()
                        overridePendingTransition(0, 0)
                    }

                    startActivity(intent)
                }
            } catch (e: Exception) {
                logger.sendMessage(
                    localClassName + " initLanguageList() Message: " + e.message,
                    LogLevel.ERROR
                )
            }
        }

        val scrollView = findViewById<ScrollView>(ViewIds.passbase_item_select_lang_scroll)
        val parent = findViewById<LinearLayout>(ViewIds.passbase_item_select_lang_parent_list)
        // Cleared first so repeated calls do not duplicate rows.
        parent.removeAllViews()
        val inflater = baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        try {
            for (i in langs.indices) {
                val view = inflater.inflate(LayoutRes.country_item_passbase, null)
                parent.addView(view)
                val countryIcon =
                    view.findViewById<ImageView>(ViewIds.passbase_country_item_icon)
                val countryName =
                    view.findViewById<TextView>(ViewIds.passbase_country_item_text)
                countryIcon.setImageResource(langs[i].second)
                countryName.text = langs[i].first

                // i indexes langs, not the current row order; the tapped row is moved to the top
                // and the scroll reset, matching the front-of-list ordering built above.
                view.setOnClickListener {
                    logger.logLine("ConsentScreen click on language item ${langs[i].first}")
                    selectCountry(i)
                    toggleList(false)
                    parent.removeView(it)
                    parent.addView(it, 0)
                    scrollView.post {
                        scrollView.scrollTo(
                            0,
                            0
                        )
                    }
                }
            }
        } catch (e: Exception) {
            logger.sendMessage(
                localClassName + " initLanguageList() Message: " + e.message,
                LogLevel.ERROR
            )
        }
        // After the reorder the first entry is the current language, so the header shows it.
        selectedCountryIcon.setImageResource(langs[initialIndex].second)
        selectedCountryName.text = langs[initialIndex].first
    }

    override fun setContinueEnabled(enabled: Boolean) {
        findViewById<ActionButton>(ViewIds.passbase_prepare_verification_action).setEnable(
            enabled
        )
    }

    /**
     * Despite its name this binds the screen's UI. The checkbox is restored from the "isCheck"
     * extra after a language relaunch. Every tap syncs presenter.setLoading, and only a checked
     * state calls recordConsent.
     */
    override fun showLoading() {
        bindToolbarListeners()

        val checkbox = findViewById<CheckBox>(ViewIds.passbase_prepare_verification_check)
        checkbox.isChecked = intent.getBooleanExtra("isCheck", false)
        checkbox.setOnClickListener {
            logger.logLine("ConsentScreen click on checkbox checked ${checkbox.isChecked}")
            presenter.setLoading(checkbox.isChecked)
            if(checkbox.isChecked) {
                presenter.recordConsent()
            }
        }
        // Syncs the presenter once with the restored state before any tap.
        presenter.setLoading(checkbox.isChecked)

        val actionButton = findViewById<View>(ViewIds.passbase_prepare_verification_action)
        actionButton.onClick {
            logger.logLine("ConsentScreen click on continue")
            presenter.acceptConsent(checkbox.isChecked)
            // The no-argument Handler uses the current thread's looper; one second after continue,
            // the language list collapses.
            Handler().postDelayed({
                setConsentChecked(true)
            }, 1000)
        }
        val consentCheckText= findViewById<TextView>(ViewIds.passbase_prepare_verification_check_text)
        // The terms and privacy tags become anchor elements, and the organization placeholder
        // becomes the configured userId, or nothing when it is null.
        consentCheckText.text = HtmlCompat.fromHtml(
            getString(StringResources.consentSecurityFooter)
                .replace(termsTag.first, termsLink)
                .replace(termsTag.second, formatKeyCloseA)
                .replace(privacyTag.first, privacyLink)
                .replace(privacyTag.second, formatKeyCloseA)
                .replace(organizationFormatKey, SdkConfig.getSdkConfig().userId ?: "")
                .plus("<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // LinkMovementMethod makes the anchors tappable. Tapping elsewhere on the text toggles the
        // checkbox and syncs setLoading, but this handler does not call recordConsent.
        consentCheckText.movementMethod = LinkMovementMethod.getInstance()
        consentCheckText.onClick(0L) {
            logger.logLine("ConsentScreen click on prepare verification check")
            checkbox.isChecked = !checkbox.isChecked
            presenter.setLoading(checkbox.isChecked)
        }

        // Taps on the parent, content container or options container collapse the language list if
        // it is open.
        findViewById<View>(ViewIds.passbase_prepare_verification_parent).setOnClickListener {
            logger.logLine("ConsentScreen click on prepare verification parent")
            setConsentChecked(true)
        }

        findViewById<View>(ViewIds.passbase_prepare_content_container).setOnClickListener {
            logger.logLine("ConsentScreen click on prepare verification parent")
            setConsentChecked(true)
        }

        findViewById<View>(ViewIds.passbase_prepare_options_nested_container).setOnClickListener {
            logger.logLine("ConsentScreen click on prepare verification parent")
            setConsentChecked(true)
        }

        populateConsentSteps()
    }

    /**
     * Attaches the router, then sets up the toolbar logo. An empty logo triggers applyLanguage to
     * reposition the language selector. The title is hidden under white labeling, and the start
     * animation runs only on a first launch.
     */
    override fun hideLoading() {
        logger.logLine("ConsentScreen setCustomization")

        router.attach(this)
        findViewById<PBToolbarView>(ViewIds.passbase_prepare_verification_toolbar)
            .setOnEmptyLogoListener {
                applyLanguage()
            }
        findViewById<PBToolbarView>(ViewIds.passbase_prepare_verification_toolbar)
            .setupLogo(
                SdkConfig.apiCustomization.logoUrl,
                SdkConfig.graph.getResourceLoader(),
                SdkConfig.graph.getResourceManager()
            )

        // Title visibility
        findViewById<PBToolbarView>(ViewIds.passbase_prepare_verification_toolbar).setTitleVisible(
            !SdkConfig.getApiCustomization().isWhiteLabeling
        )

        if (!isRefresh) {
            SdkConfig.getRouter().showAnimationAfterStart(this, ViewIds.passbase_prepare_verification_parent)
        }
    }

    /**
     * Passes !isRefresh as the last argument, so a relaunched screen does not repeat the progress
     * animation.
     */
    override fun updateProgress(from: Int?, to: Int?) {
        logger.logLine("ConsentScreen set progress from $from to $to")
        ProgressBarUtils.setNewProgress(
            findViewById<ProgressBar>(
                ViewIds.passbase_prepare_verification_progress
            ), from, to, !isRefresh
        )
    }

    /**
     * Opening and closing placeholders that showLoading replaces in the footer string.
     */
    private val termsTag: Pair<String, String> = Pair("<terms>", "</terms>")
    private val privacyTag: Pair<String, String> = Pair("<privacy>", "</privacy>")
    private val formatKeyCloseA: String = "</a>"
    private val organizationFormatKey: String = "{organization}"
    private val termsLink: String = "<a href=\"https://docs.example/privacy-and-terms/\">"
    private val privacyLink: String = "<a href=\"https://docs.example/privacy-and-terms/privacy-policy-services/\">"
    /**
     * Filled from the intent by populateConsentSteps.
     */
    private var consentDocs: Array<String> = arrayOf()
}
