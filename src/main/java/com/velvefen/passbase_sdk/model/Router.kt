/*
 * Drives a multi-screen verification flow as an ordered list of step tags with a cursor into that
 * list. Setup methods fill the list from a StepData map: initSteps and updateStepsByReAuth do so
 * at session start, and updateSteps does so when the backend returns new steps. After that,
 * nextStep, goBack and startScreen move the cursor and launch the screen that matches each tag.
 * Registered activities, the upload overlay, cached images and the shared SdkConfig fields are all
 * owned here. finishFlow reports the outcome to the host listener and then resets all of this
 * state, so a later start() begins from an empty flow.
 */
package com.velvefen.passbase_sdk.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvefen.passbase_sdk.ErrorCode
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.isValid
import com.velvefen.passbase_sdk.extensions.animateVisibility
import com.velvefen.passbase_sdk.extensions.trackScreen
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.data.network.session.SessionStore
import com.velvefen.passbase_sdk.ui.additional_document_verification.AdditionalDocumentVerificationScreen
import com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen
import com.velvefen.passbase_sdk.ui.close_confirmation.CloseConfirmationScreen
import com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen
import com.velvefen.passbase_sdk.ui.country.CountryScreen
import com.velvefen.passbase_sdk.ui.email_screen.EmailScreen
import com.velvefen.passbase_sdk.ui.error.ErrorScreen
import com.velvefen.passbase_sdk.ui.finish.FinishScreen
import com.velvefen.passbase_sdk.ui.identity_document_check.IdentityDocumentScreen
import com.velvefen.passbase_sdk.ui.liveness_check.LivenessScreen
import com.velvefen.passbase_sdk.ui.reusable_resource.IdentityDocumentCheckScreen
import com.velvefen.passbase_sdk.ui.start_screen.StartScreen
import com.velvefen.passbase_sdk.ui.uploading.UploadingScreen
import com.velvefen.passbase_sdk.util.CacheFileManager
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.util.crash.Tracker
import java.io.File

/**
 * Needs the SdkConfig graph to be ready before construction, because init already reads
 * sessionStore and logger through their lazy delegates.
 */
class Router(private val appContext: Context) {

    /**
     * Every activity passed to addActivity, kept until finishFlow finishes them and replaces the
     * list.
     */
    private var activities: MutableList<AppCompatActivity> = mutableListOf()
    /**
     * Ordered step tags, always de-duplicated by setupSteps; the screen to show is
     * steps[currentStepIndex].
     */
    private var steps: MutableList<String> = mutableListOf()
    /**
     * -1 means no step has been launched yet; nextStep increments before launching, so the first
     * call opens index 0.
     */
    private var currentStepIndex = -1
    /**
     * Upload overlay attached to an activity's root view, or null when none is shown.
     */
    private var uploadView: View? = null
    /**
     * Holds the document types for each step tag and the reusable resources; it is replaced
     * wholesale by setupSteps.
     */
    private var stepData = StepData()
    /**
     * Set to true when a reusable_resources step passes validation, and set to null when
     * validation fails; otherwise it keeps its previous value.
     */
    var reusableStepFlag: Boolean? = null
        private set

    // set once the liveness check is done, going back to it is blocked afterwards
    private var livenessCompleted = false

    //Liveness with reauthentication
    var reAuth = false
        private set

    /**
     * Resolved on first use from the SdkConfig graph, as are the two delegates below.
     */
    private val logger: SessionEventLogger by lazy { SdkConfig.getGraph().getLogManager() }

    private val sessionStore: SessionStore by lazy { SdkConfig.getGraph().getSessionStore() }

    private val tracker: Tracker by lazy { SdkConfig.getGraph().getTracker() }

    /**
     * Flushes session logs left by an earlier run.
     */
    init {
        steps = mutableListOf()
        currentStepIndex = -1
        stepData = StepData()
        logInitialState()
    }

    /**
     * Looks up the document types listed for the current tag; a cursor outside the list throws,
     * and that is logged and turned into an empty array.
     */
    private fun getDocTypeArray(): Array<String> {
        try {
            return stepData.resourcesByStep[steps[currentStepIndex]]?.toTypedArray() ?: emptyArray()
        } catch (e : Exception) {
            logger.sendMessage("Router method getDocTypeArray " + e.message, LogLevel.ERROR)
        }
        return emptyArray()
    }

    /**
     * When the session store holds logs, they are sent at DEBUG level, and the handler passed with
     * them clears the store.
     */
    private fun logInitialState() {
        sessionStore.logs?.let {
            logger.sendMessage(it, LogLevel.DEBUG, null, false, ResponseHandler { _, _, _ ->
                sessionStore.clear()
            })
        }
    }

    /**
     * Removing the tag shifts the next step into the current index, so the following startScreen
     * call launches that step instead of the email screen.
     */
    private fun checkEmailAndSkipEmailScreen() {
        if (steps[currentStepIndex] == "email"
            && !SdkConfig.sdkConfig.email.isNullOrEmpty()) {

            logger.logLine("Router checkEmailAndSkipEmailScreen SKIP emailScreen")

            // If there is a predefined email then we don't have to show the screen.
            steps.remove("email")
            stepData.resourcesByStep.remove("email")
        }
    }

    /**
     * Remove document steps of zero length
     */
    private fun removeEmptyDocumentSteps() {
        // Any one of the three tags with no document types removes all three tags, and the step
        // that moves into this index is launched instead. With [address_verification, uploading,
        // finish] at index 0, the list becomes [uploading, finish] and uploading opens.
        val tag = steps[currentStepIndex]
        if (tag == "insurance_card_scan"
            || tag == "insurance_card_us_scan"
            || tag == "address_verification"
        ) {
            if (getDocTypeArray().isEmpty()) {
                logger.logLine("Router nextStep: doc for AdditionalDocumentVerificationScreen is empty: " + getDocTypeArray())
                steps.remove("insurance_card_scan")
                steps.remove("insurance_card_us_scan")
                steps.remove("address_verification")
            }
        }
    }

    /**
     * Check reusableStep data on empty or invalid value
     */
    private fun checkReusableSteps() {
        // The error screen can open more than once here, because every invalid resource triggers
        // it.
        if (steps.contains("reusable_resources")) {
            reusableStepFlag = true
            if (stepData.reusableResources.isEmpty()) {
                showErrorScreen(true, null)
                logger.sendMessage("Router: reusable step is exist and reusable documents is empty", LogLevel.ERROR)
                reusableStepFlag = null
            } else {
                stepData.reusableResources.forEach {
                    if (it.id.isBlank() || it.type.isBlank()) {
                        showErrorScreen(true, null)
                        logger.sendMessage("Router isReusableStepExist id=${it.id} type=${it.type}", LogLevel.ERROR)
                        reusableStepFlag = null
                    }
                }
            }
        }
    }

    /**
     * Resets the per-session values in the shared config so that a new flow does not see keys or
     * documents from the previous one.
     */
    private fun clearApiData() {
        logger.logLine("Router clearApiData")

        SdkConfig.sdkConfig.identityAccessKey =  null
        SdkConfig.sdkConfig.livenessState = null
        SdkConfig.sdkConfig.email =  SdkConfig.sdkConfig.hostIdentityKey // the host's identity key (setIdentityKey), or null
        SdkConfig.sdkConfig.documents = ArrayList()

        // The host key becomes the access key only if the isValid extension accepts it; otherwise
        // the key stays null.
        val token = SdkConfig.sdkConfig.hostIdentityKey
        if (token != null && token.isValid()) {
            SdkConfig.sdkConfig.identityAccessKey = token
        } else {
            SdkConfig.sdkConfig.identityAccessKey = null
        }
    }

    /**
     * These has* checks only test whether a tag is in the current step list, so their results
     * change whenever the list is rebuilt.
     */
    fun hasDriversLicenseScan(): Boolean {
        return steps.contains("drivers_license_scan")
    }

    fun hasCovidVaccinationCard(): Boolean {
        return steps.contains("covid_vaccination_card")
    }

    fun hasInsuranceCard(): Boolean {
        return (steps.contains("insurance_card_scan")
                || steps.contains("insurance_card_us_scan"))
    }

    fun hasIdentityDocumentCheck(): Boolean {
        return steps.contains("identity_document_check")
    }

    fun hasNationalIdCard(): Boolean {
        return steps.contains("national_id_card_scan")
    }

    fun hasPassport(): Boolean {
        return steps.contains("passport_scan")
    }

    fun hasAddressVerification(): Boolean {
        return steps.contains("address_verification")
    }

    /**
     * Either liveness variant counts, so re-authentication flows also report true.
     */
    fun hasLivenessCheck(): Boolean {
        return steps.contains("liveness_check") || steps.contains("liveness_check_reauth")
    }

    /**
     * Finishes the activities but leaves them in the list; only finishFlow clears it.
     */
    fun finishActivities(){
        for (a in activities) {
            a.finish()
        }
    }

    /**
     * Launches the screen without moving the cursor, so the flow position is kept.
     */
    fun showCloseConfirmation() {
        logger.logLine("Router start CloseConfirmation screen")
        startScreen("close_confirmation", false)
    }

    /**
     * Percentage after the current step finishes. The division is integer division done first:
     * with 3 steps at index 1, 100/3=33 and 33*2=66. The result is capped at 100.
     */
    val currentProgress: Int?
        get() {
            try {
                return when {
                    currentStepIndex <= -1 -> {
                        0
                    }
                    steps.isNotEmpty() -> {
                        val currentProgress = 100 / (steps.size) * (currentStepIndex + 1)
                        if (currentProgress >= 100)
                            100
                        else
                            currentProgress
                    }
                    else -> null
                }
            } catch (e: Exception) {
                //TODO mb need throw exception
                logger.sendMessage("Router method getCurrentProgress " + e.message, LogLevel.ERROR)
            }
            return null
        }

    /**
     * Same formula one step earlier: with 3 steps at index 1, 33*1=33; at index -1 it returns 0.
     */
    val previousProgress: Int?
        get() {
            try {
                return when {
                    currentStepIndex <= -1 -> {
                        0
                    }
                    steps.isNotEmpty() -> {
                        val currentProgress = (100 / (steps.size) * (currentStepIndex))
                        if (currentProgress >= 100)
                            100
                        else
                            currentProgress
                    }
                    else -> null
                }
            } catch (e: Exception) {
                //TODO mb need throw exception
                logger.sendMessage("Router method getPreviousProgress " + e.message, LogLevel.ERROR)
            }
            return null
        }

    /**
     * Back is blocked only once liveness has completed and the previous step is liveness_check. If
     * there is no previous index, the lookup throws; that is logged and back stays allowed.
     */
    val canGoBack: Boolean
        get() {
            var canGoBack = true
            try {
                if(livenessCompleted && steps[currentStepIndex-1] == "liveness_check")
                    canGoBack = false
            } catch (e: Exception) {
                logger.sendMessage("Router method tryOnBackPressed " + e.message, LogLevel.WARNING)
            }
            return canGoBack
        }

    /**
     * The overlay has to be attached before hiding, because it is detached through its parent,
     * which is cast to a ViewGroup.
     */
    fun hideUploadScreen() {
        logger.logLine("Router hideUploadScreen")
        uploadView?.let {
            it.animateVisibility(false)
        }
        uploadView?.let {
            it.animateVisibility(false)
            (it.parent as ViewGroup).removeView(it)
        }
        uploadView = null
    }

    fun isStepsEmpty(): Boolean {
        return steps.isEmpty()
    }

    /**
     * Logs the tag only when the cursor points inside the list; before the first step, index -1 is
     * skipped.
     */
    fun nextStep() {
        if(steps.size > currentStepIndex && currentStepIndex >=0) {
            logger.logLine("Router nextStep currentStepIndex: " + currentStepIndex + ", tag: " + steps[currentStepIndex])
        }

        // With no steps yet, the animation screen is shown and the cursor stays where it is.
        if (isStepsEmpty()) {
            startScreen("animation", false)
            return
        }
        // initSteps appends an "error" tag when the backend reports an error; while it is present,
        // every advance shows the error screen instead.
        if (steps.indexOf("error") >= 0) {
            showErrorScreen(true, null)
            return
        }
        currentStepIndex += 1

        // Past the last step nothing is launched, and the cursor is left beyond the end.
        if (currentStepIndex >= steps.size) {
            logger.sendMessage("Router can't go to currentStepIndex " +currentStepIndex+ ". Step size "+ steps + ".size" , LogLevel.DEBUG)
            return
        }

        //if doc step is empty, remove document steps
        removeEmptyDocumentSteps()

        // Runs after the document check, so both removals can act on the same slot before the
        // screen is chosen.
        checkEmailAndSkipEmailScreen()

        startScreen(steps[currentStepIndex], false)
    }

    fun markLivenessCompleted() {
        livenessCompleted = true
    }

    /**
     * Starts a session: cached images and config values are wiped before the session-start log,
     * and the steps list is kept as it is.
     */
    fun start() {
        logger.reset()
        logger.logLine("Router start")

        // clear cached selfie and document images
        clearPhotoCache()

        clearApiData()
        logger.logSessionStart()

        // initial start index
        currentStepIndex = -1
        // Tells the host the flow has begun (a status change), not that it was cancelled.
        SdkConfig.listener?.onProgress("started")

        // Shows the animation screen while the cursor is -1, so the next nextStep opens step 0.
        startScreen("animation", false)
    }

    /**
     * Only moves the cursor; no screen is launched here, and the cursor never goes below -1.
     */
    fun goBack() {
        if (currentStepIndex <= -1) return
        currentStepIndex -= 1
        if(steps.size > currentStepIndex && currentStepIndex >=0) {
            logger.sendMessage("back_to_" + steps[currentStepIndex], LogLevel.DEBUG)
        }
    }

    /**
     * The steps list is always replaced. With re-authentication it holds only the reauth liveness
     * step from index -1; otherwise it is rebuilt only when raw has steps, and the cursor is left
     * unchanged.
     */
    fun updateStepsByReAuth(raw: StepData?, isReAuth: Boolean) {
        logger.logLine("Router updateStepsByReAuth raw: " + raw?.resourcesByStep)

        reAuth = isReAuth

        steps = mutableListOf()
        if (reAuth) {
            currentStepIndex = -1
            steps.add("liveness_check_reauth")
        } else {
            if (raw != null && raw.resourcesByStep.isNotEmpty()) {
                setupSteps(raw)
            }
        }
    }

    /**
     * Maps a tag to its screen and its analytics name. isExtraFinish is used only by the finish
     * screen.
     */
    private fun startScreen(tag: String, isExtraFinish: Boolean = false) {
        logger.logLine("Router startScreen tag: " + tag)
        logger.startTimeForActivity()
        when (tag) {
            "animation" -> {
                AnimationScreen.start(appContext)
                trackScreen("screen_animation")
            }
            "country" -> {
                CountryScreen.start(appContext,
                    getDocTypeArray()
                )
                trackScreen("screen_country")
            }
            "national_id_card_scan", "passport_scan", "insurance_card_scan",
                "insurance_card_us_scan", "covid_vaccination_card",
                "drivers_license_scan", "address_verification", -> {
                AdditionalDocumentVerificationScreen.launch(
                    appContext, getDocTypeArray()
                )
                trackScreen("screen_document")
            }
            "identity_document_check" -> {
                IdentityDocumentScreen.start(
                    appContext,
                    getDocTypeArray()
                )
                trackScreen("screen_document")
            }
            "email"-> {
                EmailScreen.launch(appContext)
                trackScreen("screen_email")
            }
            "uploading" -> {
                UploadingScreen.start(appContext)
                trackScreen("screen_uploading")
            }
            "finish" -> {
                FinishScreen.start(appContext, isExtraFinish)
                trackScreen("screen_finish isExtraFinish:$isExtraFinish")
                trackScreen("screen_finish")
            }
            "terms" -> {
                // The consent screen receives the identity document types with duplicates removed,
                // whatever step is current.
                val docTypes = stepData.resourcesByStep["identity_document_check"]?.distinct()?.toTypedArray() ?: emptyArray()
                ConsentScreen.launch(appContext, docTypes)
                trackScreen("screen_consent")
            }
            "liveness_check" -> {
                LivenessScreen.launch(appContext)
                trackScreen("screen_selfie")
            }
            "start" -> {
                StartScreen.start(appContext)
                trackScreen("screen_start")
            }
            "close_confirmation" -> {
                CloseConfirmationScreen.start(appContext)
                trackScreen("screen_close_confirm")
            }
            "liveness_check_reauth" -> {
                LivenessScreen.launch(appContext, true)
                trackScreen("screen_selfie")
            }
            "reusable_resources" -> {
                IdentityDocumentCheckScreen.start(appContext, stepData.reusableResources.toTypedArray())
                trackScreen("screen_reusable_resource")
            }
            else -> {
                // unknown tag: drop the step and move on to the next one
                logger.logLine("Router can't start unknown tag: " + tag)
                // Dropping the unknown tag and stepping the cursor back lets nextStep land on the
                // step that moved into this slot. [country, foo, finish] at index 1 becomes
                // [country, finish], index 0, and then finish opens. A run of unknown tags is
                // handled through repeated recursion.
                steps.remove(tag)
                currentStepIndex--
                nextStep()
            }
        }
    }

    /**
     * withReset and backendErrorInfo are passed on to the error screen unchanged.
     */
    fun showErrorScreen(withReset: Boolean?, backendErrorInfo: String?) {
        logger.sendMessage("screen_error", LogLevel.DEBUG)
        ErrorScreen.launchWithError(appContext, withReset, backendErrorInfo)
    }

    /**
     * flag selects the outcome: true means cancelled by the user, false means re-authentication
     * failed, and null means normal completion.
     */
    fun finishFlow(flag: Boolean?) {
        logInitialState()
        logger.logLine("Router finish")

        clearPhotoCache()
        if (flag == true) {
            logger.logSessionCancelled()
            SdkConfig.listener?.onError(ErrorCode().cancelledByUser)
        } else if (flag == false) {
            logger.sendMessage("finish_sdk_reauthentication_failed", LogLevel.WARNING)
            SdkConfig.listener?.onError(ErrorCode().biometricAuthenticationFailed)
        } else if(flag == null){
            if (SdkConfig.sdkConfig.identityAccessKey.isNullOrEmpty()) {
                logger.sendMessage("identityAccessKey is empty before onFinish", LogLevel.ERROR)
                showErrorScreen(true, null)
            } else {
                // The access key is reported here, before clearApiData below clears it from the
                // config.
                SdkConfig.listener?.onSuccess(SdkConfig.sdkConfig.identityAccessKey!!)
            }
            logger.logSessionCompleted()
        }

        // The reset runs for every outcome, including the branch that has just shown the error
        // screen.
        steps = mutableListOf()
        currentStepIndex = -1
        livenessCompleted = false
        clearApiData()
        tracker.start()
        for (a in activities) {
            try {
                a.finish()
                // These two screens leave with a slide-down animation in place of the default
                // transition.
                if (a is CloseConfirmationScreen || a is FinishScreen) {
                    a.overridePendingTransition(
                        0,
                        R.anim.slide_down
                    )
                }
            } catch (exception: Exception) {
                logger.logLine("Router finish all screens " + exception.message)
            }
        }
        activities = mutableListOf()
        CacheFileManager.clearCache(appContext)
    }

    /**
     * Appends to the existing list instead of replacing it, which lets updateSteps keep the steps
     * already done as a prefix.
     */
    private fun setupSteps(raw: StepData) {
        // The uploading step is added only if one of these document-bearing tags is present.
        val isIdentityDocumentFlowRequired = raw.resourcesByStep["identity_document_check"] != null
                || raw.resourcesByStep["address_verification"] != null
                || raw.resourcesByStep["insurance_card_scan"] != null
                || raw.resourcesByStep["insurance_card_us_scan"] != null

        stepData = raw

        // Tags are appended in the map's own key order, then uploading if needed, then finish.
        for (step in raw.resourcesByStep.keys) {
            steps.add(step)
        }

        if (isIdentityDocumentFlowRequired) {
            steps.add("uploading")
        }
        steps.add("finish")

        // Any non-null configured email drops the email step at setup time.
        if(SdkConfig.sdkConfig.email != null) {
            steps.remove("email")
        }
        checkReusableSteps()
        // The toSet call keeps the first occurrence of each tag in order. [terms, country,
        // country, liveness_check, finish] becomes [terms, country, liveness_check, finish].
        steps = steps.toSet().toMutableList() // remove duplicate steps
    }

    /**
     * A null raw is ignored. An error entry only appends "error" to whatever steps already exist.
     */
    fun initSteps(raw: StepData?) {
        if (raw != null) {
            logger.logLine("Router initSteps " + raw.resourcesByStep)
            if (raw.resourcesByStep["error"] != null) {
                steps.add("error")
            } else {
                steps = mutableListOf()
                setupSteps(raw)
                logger.logLine("Router end initSteps steps: " + steps)
            }
        }
    }

    /**
     * Merges steps returned in the middle of the flow. Everything after the cursor is replaced by
     * raw, and the flow then moves on from currentStep.
     */
    fun updateSteps(raw: StepData, isExtraFinish: Boolean, currentStep: String) {

        logger.logLine("Router updateSteps raw: " + raw.resourcesByStep + ", currentStep: " + currentStep)

        // An empty map means no steps remain: all state is cleared and the finish screen opens.
        if (raw.resourcesByStep.isEmpty()) {
            // if the flow is finished (all steps done) then raw is EMPTY -> Finish flow
            stepData = StepData()
            steps = mutableListOf()
            stepData.resourcesByStep = mutableMapOf()
            currentStepIndex = -1
            startScreen("finish", isExtraFinish)
        } else {
            // if the flow is not finished raw is NOT empty -> add steps to existing ones
            // cut out the steps after the current one
            steps = steps.subList(0, currentStepIndex + 1)

            // drop the reusable_resources step when it is the current one
            if (currentStep == "reusable_resources" && steps.contains("reusable_resources")) {
                // The resource step is removed from both raw and the prefix, so setupSteps does
                // not add it again.
                raw.resourcesByStep.remove("reusable_resources")
                steps.remove("reusable_resources")
            }
            setupSteps(raw)
            // With [terms, liveness_check] plus raw {address_verification}, the list becomes
            // [terms, liveness_check, address_verification, uploading, finish]. The index is 1,
            // and nextStep opens index 2.
            currentStepIndex = steps.indexOf(currentStep)
            // When currentStep is absent, including the reusable_resources case removed above, the
            // cursor becomes 0, so nextStep opens the step at position 1.
            if (currentStepIndex == -1) currentStepIndex += 1
            // Open liveness screens are closed before the next screen is launched.
            for (a in activities) {
                if (a is LivenessScreen) {
                    a.finish()
                }
            }
            nextStep()
            logger.logLine("Router end updateSteps steps: " + steps + ", currentStepIndex: " + currentStepIndex)
        }
    }

    /**
     * Reports the key to the host listener as a success; it is not stored in the config here.
     */
    fun setIdentityAccessKey(identityAccessKey: String) {
        SdkConfig.listener?.onSuccess(identityAccessKey)
    }

    /**
     * Overlays the upload animation on the given activity,
     * optionally together with the upload percentage.
     *
     * @param context the activity on which to show the upload animation
     */
    fun showUploadScreen(context: AppCompatActivity, showPercentage: Boolean = false) {
        logger.logLine("Router showUploadScreen")
        hideUploadScreen()
        // The overlay is added to the window's root view so it covers the whole activity. If there
        // is no root view, nothing is shown.
        val decorView = (context.findViewById<View>(android.R.id.content) as ViewGroup)
            .rootView ?: return
        // The layout is inflated without a parent; it is attached only at the end, after its text
        // has been set up.
        uploadView = LayoutInflater.from(context).inflate(R.layout.include_upload_animation, null)

        uploadView?.let {
            it.animateVisibility(true)
        }
        val percentageText =
            (uploadView as ViewGroup).findViewById<TextView>(R.id.passbase_fragment_upload_text)
        percentageText.animateVisibility(showPercentage)

        if (showPercentage) {
            // The callback value is shown as the uploaded percentage, and the text is set on the
            // UI thread.
            UploadProgressTracker().start {
                context.runOnUiThread {
                    percentageText.text = "${it}% ${context.getString(R.string.uploaded)}"
                }
            }
        }

        (decorView as ViewGroup).addView(uploadView)
    }

    /**
     * True from the second step onward, when currentStepIndex is 1 or more.
     */
    val isPastFirstStep: Boolean
        get() {
            return currentStepIndex >= 1
        }

    /**
     * Runs only while the cursor is at the first step or earlier.
     */
    fun showAnimationAfterStart(activity: AppCompatActivity, container: Int) {
        if (currentStepIndex > 0) return
        try {
            activity.overridePendingTransition(0, 0)
            val containerView: ViewGroup = activity.findViewById(container)
            // A full-size view with the container's background covers the new content and is then
            // hidden through animateVisibility, which reveals the content underneath.
            val view = View(activity)
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            view.layoutParams = layoutParams
            view.background = containerView.background
            containerView.addView(view)

            view.animateVisibility(false, 1000L, 0L)
        } catch (e: Exception) {
            logger.logLine("Router showAnimationAfterStartAnimation error " + e.message)
        }
    }

    // if fileName is null the images of all document types are removed,
    // otherwise only the images of the document type with that id
    fun clearPhotoCache(fileName: String? = null) {
        logger.logLine("Router clearPhotoCache")

        // A missing path is skipped, and any failure while deleting is logged instead of thrown.
        fun deleteFile(fileName: String?){
            try {
                fileName?.let {
                    val file = File(it)
                    if (file.exists()){
                        file.delete()
                    }
                }
            }
            catch (e : Exception) {
                logger.sendMessage("Router method clearPhotoCache " + e.message, LogLevel.ERROR)
            }
        }

        // Covers indexes 0 to 20 inclusive. For a document type with id X and i=3, this deletes
        // image_X_3.png and also image_3.png.
        for (i in 0..20) {
            SdkConfig.documentTypes.filter { if (fileName == null) true else it.id == fileName }
                .forEach {
                    val imageFileName = "image_" + it.id + "_" + i + ".png"
                    deleteFile(File(CacheFileManager.getCacheDir(appContext), imageFileName).path)
                }
            val jpgName = "image_$i.png"
            deleteFile(File(CacheFileManager.getCacheDir(appContext), jpgName).path)
        }
    }

    /**
     * Activities registered here are finished by finishFlow and finishActivities.
     */
    fun addActivity(activity: AppCompatActivity) {
        activities.add(activity)
    }
}
