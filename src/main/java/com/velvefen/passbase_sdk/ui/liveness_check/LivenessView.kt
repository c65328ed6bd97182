/*
 * Operations a LivenessPresenter calls on its screen; uploadAnimation animates by default unless
 * told otherwise.
 */
package com.velvefen.passbase_sdk.ui.liveness_check

import com.velvefen.passbase_sdk.ui.ScreenView

interface LivenessView : ScreenView {

    fun uploadAnimation(manualMode: Boolean, animate: Boolean = true)

    fun checkPreconditions(): Boolean

    fun hasCameraPermission(): Boolean

    fun showReauthOverlay()

    fun startManualLiveness()
}
