/*
 * Holds the reusable resources shown by IdentityDocumentCheckScreen and turns the user's picks
 * into either a plain step forward or an upload. attach stores the list and, on the activity's
 * ON_CREATE, takes the view through progress, setup and rendering. Checkbox changes flip isEnabled
 * on that same list, and submit reads those flags back. An upload sends the chosen ids with the
 * identity access key and, on a parsed reply, hands the new step data to the router.
 */
package com.velvefen.passbase_sdk.ui.reusable_resource

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.ReusableResource
import com.velvefen.passbase_sdk.model.StepData
import com.velvefen.passbase_sdk.data.network.ResponseHandler

internal class ReusableResourcePresenter(private val screenView: ReusableResourceView) {

    private val uploader by lazy { SdkConfig.graph.getVerificationRepository() }
    private val jsonParser by lazy { SdkConfig.graph.getJsonParser() }
    private val delayHandler by lazy { SdkConfig.graph.getDelayHandler() }

    /**
     * Replaced by attach with the screen's list, then changed in place through isEnabled; it is
     * never copied.
     */
    private var reusableList: MutableList<ReusableResource> = mutableListOf()

    /**
     * Only advances the router to its next step; nothing is uploaded.
     */
    private fun clearSession() = SdkConfig.router.nextStep()

    fun attach(context: AppCompatActivity, reusableList: MutableList<ReusableResource>) {
        this.reusableList = reusableList
        context.lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun start() {
                    screenView.apply {
                        updateProgress(
                            SdkConfig.router.previousProgress,
                            SdkConfig.router.currentProgress
                        )
                        // showLoading must run before anything that uses the action button,
                        // because it is where the screen assigns actionBtn.
                        showLoading()
                        hideLoading()
                        showReusableList()
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun destroy() {
                }
            }
        )
    }

    fun release() = SdkConfig.router.showCloseConfirmation()


    fun showReusableList() = screenView.showResources(reusableList)

    fun setItemChecked(id: String, isChecked: Boolean) {
        // An unknown id is ignored, and with duplicate ids only the first match is updated.
        reusableList.firstOrNull { it.id == id }?.isEnabled = isChecked
    }

    fun submit() {
        // For example, with three resources where only the second is enabled, checked holds just
        // that id and an upload follows. With none enabled, the router moves on without a network
        // call.
        val checked = reusableList.filter { it.isEnabled }.map { it.id }.toMutableList()

        if (checked.isEmpty()) {
            clearSession()
        } else {
            uploadSelected(checked)
        }
    }

    private fun uploadSelected(checked: List<String>) {
        screenView.startLoading()

        val lastStepCallback: (response: String, success: Boolean, errorCode: Int?) -> Unit = { response, success, errorCode ->
            if (!success) {
                SdkConfig.router.showErrorScreen(true, null)
            } else {
                jsonParser.getStepData(response)?.let {
                    var target = it
                    // An empty step map is replaced by one whose only entry is "uploading" with no
                    // resources, so updateSteps never receives an empty map.
                    if (it.resourcesByStep.isEmpty()) {
                        target = StepData().apply {
                            resourcesByStep = mutableMapOf("uploading" to mutableListOf<String>())
                        }
                    }
                    SdkConfig.router.updateSteps(
                        target, false, "reusable_resources"
                    )
                    // stopLoading is posted through the delay handler only after the steps have
                    // been updated.
                    delayHandler.postDelayed {
                        screenView.stopLoading()
                    }
                } ?: kotlin.run {
                    screenView.showError()
                }
            }
        }

        uploader.submitIds(
            SdkConfig.sdkConfig.identityAccessKey,
            checked,
            ResponseHandler(lastStepCallback)
        )
    }
}
