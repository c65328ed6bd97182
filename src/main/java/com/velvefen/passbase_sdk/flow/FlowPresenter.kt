/*
 * Drives the start of a verification session. reset picks the language and a light or dark theme,
 * then subscribes to the downloader. Cached and fresh responses go through one callback that logs
 * project info, applies API customization and localizations, recolors PassbaseButton and
 * initializes the router's steps. The lazy dependencies come from SdkConfig.graph on first use, so
 * the graph must be ready before reset, attach or downloadFonts touch them. In test mode, attach
 * wires each known screen's action view to advance the router. downloadFonts fetches font files
 * into the cache directory and calls back once every font has settled.
 */
package com.velvefen.passbase_sdk.flow

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.velvefen.passbase_sdk.PassbaseButton
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.data.network.ResponseHandler
import com.velvefen.passbase_sdk.data.network.download.FileDownloader
import com.velvefen.passbase_sdk.extensions.onClick
import com.velvefen.passbase_sdk.localization.RemoteLocalization
import com.velvefen.passbase_sdk.model.FontAsset
import com.velvefen.passbase_sdk.model.Theme
import com.velvefen.passbase_sdk.model.StepData
import com.velvefen.passbase_sdk.ui.additional_document_verification.AdditionalDocumentVerificationScreen
import com.velvefen.passbase_sdk.ui.finish.FinishScreen
import com.velvefen.passbase_sdk.ui.identity_document_check.IdentityDocumentScreen
import com.velvefen.passbase_sdk.ui.liveness_check.LivenessScreen
import com.velvefen.passbase_sdk.ui.reusable_resource.IdentityDocumentCheckScreen
import com.velvefen.passbase_sdk.ui.uploading.UploadingScreen
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.util.CacheFileManager
import com.velvefen.passbase_sdk.lottie.AnimationPlayer
import com.velvefen.passbase_sdk.util.preferences.PreferenceHelper
import com.velvefen.passbase_sdk.util.storage.JsonParser
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

internal class FlowPresenter private constructor(private val context: Context) : ViewController {
    private val localizer: RemoteLocalization by lazy { SdkConfig.graph.getLocalizer() }
    private val lottieAssetProvider: AnimationPlayer by lazy { SdkConfig.graph.getLottieAssetProvider() }
    private val downloader: FileDownloader by lazy { SdkConfig.graph.getFileDownloader() }
    private val jsonParser: JsonParser by lazy { SdkConfig.graph.getJsonParser() }
    private val logManager: SessionEventLogger by lazy { SdkConfig.graph.getLogManager() }
    private val stringSource: PreferenceHelper by lazy { SdkConfig.graph.getStringSource() }

    companion object Factory {
        /**
         * True when the device fingerprint contains "generic". It is computed once, when the
         * companion is first loaded.
         */
        val emulatorBuild = Build.FINGERPRINT.contains("generic")
        var testMode: Boolean = false
            private set

        fun setTestMode(isTestEnvironment: Boolean) {
            // An emulator fingerprint forces test mode on, whatever the argument.
            testMode = emulatorBuild || isTestEnvironment
        }

        fun create(context: Context): FlowPresenter {
            return FlowPresenter(context)
        }

        /**
         * Null until the first result arrives. After that it is true when the last payload held
         * parseable step data and false otherwise.
         */
        var cachedFlag: Boolean? = null
    }


    override fun reset() {
        SdkConfig.language = Locale.getDefault().language
        stringSource.init(context, SdkConfig.language)

        val currentNightMode: Int =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Any night mode other than NO or YES, such as undefined, falls back to the white theme.
        SdkConfig.theme = when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> Theme.WHITE
            Configuration.UI_MODE_NIGHT_YES -> Theme.DARK
            else -> {
                Theme.WHITE
            }
        }
        // The three callback values select the path. A setCallback payload arrives as (json, true,
        // true): customization is applied and steps are left alone. A parsed response arrives as
        // (json, isFromCache, false). An unparseable response arrives as (null, false, false),
        // which resets the button and initializes steps with null.
        observeResults { state: String?, isError: Boolean, isBlocked: Boolean ->
            if (state != null) {
                logManager.logState(jsonParser.getProjectInfo(state))
                SdkConfig.apiCustomization.updateFrom(jsonParser.getCustomization(state))
                fetchLocalization(state)
            }
            // Runs on every result after customization may have been updated above, so
            // animationColor reflects the newest state.
            applyStoredStatus()
            if (isError) {
                applyCustomization()
            } else {
                resetState()
            }
            // Blocked results stop here, so the setCallback path never initializes steps.
            if (isBlocked) return@observeResults

            if (!isError) {
                SdkConfig.router.initSteps(null)
            } else {
                // This branch can pass a null state to getStepData when an error arrives
                // without a state.
                SdkConfig.router.initSteps(jsonParser.getStepData(state))
            }
        }
    }

    /**
     * Colors are first reset to the defaults, so a missing buttonColor leaves no earlier override
     * in place. A set buttonColor then wins, with white text, and readyCallback fires only after
     * both.
     */
    override fun applyCustomization() {
        PassbaseButton.logoVisibilityListener(!SdkConfig.apiCustomization.isWhiteLabeling)
        PassbaseButton.colorChangeListener(
            PassbaseButton.defaultBackgroundColor,
            PassbaseButton.defaultTextColor
        )
        SdkConfig.apiCustomization.buttonColor?.let {
            PassbaseButton.colorChangeListener(
                it.toInt(),
                Color.WHITE
            )
        }
        PassbaseButton.readyCallback()
    }

    /**
     * Unlike applyCustomization, this ignores API customization: the logo is shown, default colors
     * are applied, and then readyCallback fires.
     */
    private fun resetState() {
        PassbaseButton.defaultBackgroundColor = PassbaseButton.defaultBackgroundColor
        PassbaseButton.defaultTextColor = PassbaseButton.defaultTextColor
        PassbaseButton.showLogo = true
        PassbaseButton.logoVisibilityListener(true)
        PassbaseButton.colorChangeListener(
            PassbaseButton.defaultBackgroundColor,
            PassbaseButton.defaultTextColor
        )
        PassbaseButton.readyCallback()
    }

    private fun applyStoredStatus() {
        // Acts only when an animationColor is set; its integer value is passed to setRepeatCount.
        SdkConfig.apiCustomization.animationColor?.let {
            lottieAssetProvider.setRepeatCount(it.toInt())
        }
    }


    /**
     * The completion callback only logs, and nothing waits on it.
     */
    private fun fetchLocalization(state: String) {

        val userTranslation = jsonParser.getLocalizations(state)

        localizer.fetchLocalizations(userTranslation, {
            Log.d(javaClass.simpleName, "getRemoteLocalization() RESULT")
        })

    }

    private fun tapActionButton(activity: AppCompatActivity) {
        // Outside test mode no view is touched.
        if (!testMode) return

        val id: Int? = when (activity) {
            is LivenessScreen -> ViewIds.passbase_take_selfie_video_action
            is IdentityDocumentScreen -> ViewIds.passbase_select_document_action
            is AdditionalDocumentVerificationScreen -> ViewIds.passbase_scan_front_document_action
            is UploadingScreen -> ViewIds.passbase_securely_data_transfer_action
            is FinishScreen -> {
                // The finish screen gets no action view; it only swaps in a fixed identity access
                // key.
                SdkConfig.sdkConfig.identityAccessKey = "demo_ui_key"
                null
            }
            is IdentityDocumentCheckScreen -> ViewIds.passbase_reusable_resource_action
            else -> null
        }
        if (id != null) {
            val button: View = activity.findViewById(id)
            // Each tap moves the router on with empty step data, false and an empty string.
            button.onClick {
                SdkConfig.router.updateSteps(StepData(), false, "")
            }

        }

    }

    override fun attach(activity: AppCompatActivity) {
        tapActionButton(activity)
    }

    /**
     * Registers two paths on the downloader. setCallback results are reported as blocked and start
     * results are not. Both set cachedFlag only after onResult returns.
     */
    fun observeResults(
        onResult: (String?, Boolean, Boolean) -> Unit
    ) {
        downloader.setCallback {
            if (it != null) {
                // Only payloads whose step data parses are reported. Others are dropped with no
                // callback and no change to cachedFlag.
                if (jsonParser.getStepData(it) != null) {
                    onResult(it, true, true)
                    cachedFlag = true
                }
            }
        }
        // On a response, isFromCache is passed in the error slot, so a cached response triggers
        // hide and a fresh one triggers resetState.
        downloader.start(ResponseHandler { json, isFromCache, code ->
            if (jsonParser.getStepData(json) != null) {
                onResult(json, isFromCache, false)
                cachedFlag = true
            } else {
                onResult(null, false, false)
                cachedFlag = false
            }
        })
    }

    override fun downloadFonts(fontAssets: List<FontAsset>, onResult: () -> Unit) {
        // An empty list completes at once, since no download would ever decrement the counter.
        if (fontAssets.size <= 0) {
            onResult()
            return
        }
        // Counts the fonts still to finish; the downloads call back on background threads.
        val pending = AtomicInteger(fontAssets.size)
        for (index in fontAssets.indices) {
            val fontAsset = fontAssets[index]
            // Unnamed assets get a name by position; for example, index 2 gives downloadedFont_2.
            val fileName = if (fontAsset.fileName != null) fontAsset.fileName
            else "downloadedFont_$index"
            val url = fontAsset.url
            val cacheDir = File(CacheFileManager.getCacheDir(context), ".").canonicalFile
            // Both paths are canonical. A name like ../x.ttf resolves outside the cache directory,
            // fails the prefix test and is replaced by downloadedFont_<index>.
            val requestedFile = File(cacheDir, fileName).canonicalFile
            val downloadedFile =
                if (requestedFile.path.startsWith(cacheDir.path + File.separator)) requestedFile
                else File(cacheDir, "downloadedFont_$index")
            // A missing URL, or the literal text null, skips the download but still counts the
            // font as done. Example: with three fonts and one lacking a URL, the counter drops to
            // 2 at once and the two downloads bring it to 0.
            if (url != null && url != "null") {
                downloader.saveToFile(
                    url,
                    downloadedFile
                ) {
                    // A null result leaves the asset's typeface unchanged but still counts toward
                    // completion.
                    if (it != null) {
                        fontAsset.typeface =
                            Typeface.createFromFile(it)
                    }
                    // Completion is signalled once every font has finished, whatever the order.
                    if (pending.decrementAndGet() == 0) onResult()
                }
            } else if (pending.decrementAndGet() == 0) onResult()
        }
    }
}
