/*
 * Activity that shows the startup animation and hands its work to AnimationPresenter, which calls
 * back through AnimationView. When the lifecycle reaches ON_CREATE, the presenter calls
 * showLoading and then hideLoading. Later it calls playAnimation, which advances the router and
 * closes this activity half a second afterwards.
 */
package com.velvefen.passbase_sdk.ui.animation_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.AnimRes
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.ResourceIds
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.analytics.SessionEventLogger

internal class AnimationScreen :
    BaseActivity(),
    AnimationView {

    private val timer by lazy { SdkConfig.graph.getDelayHandler() }

    private lateinit var presenter: AnimationPresenter

    override fun getLayoutId() = LayoutRes.activity_animation

    private fun trackScreenView() {
        with(logger) {
            logStartScreen("animation")
        }
    }

    companion object Launcher {
        fun start(context: Context?) {
            // A null context launches nothing.
            context?.startActivity(Intent(context, AnimationScreen::class.java))
        }
    }

    override fun showLoading() {
        findViewById<LottieAnimationView>(ViewIds.passbase_animation_screen_preview_animation)
            .setAnimation(ResourceIds.le_lock)
    }

    override fun hideLoading() {
        logger.logLine("AnimationScreen setCustomization")
        // This registers the activity with router; nothing is hidden here.
        router.attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.logLine("AnimationScreen current theme is ${SdkConfig.theme.name}")
        // setLifecycleOwner has to come before attach, because attach adds its observer only to a
        // lifecycle that is already set.
        presenter = AnimationPresenter(this)
        presenter.setLifecycleOwner(lifecycle)
        presenter.attach(this)
        overridePendingTransition(AnimRes.slide_in, AnimRes.slide_out)
    }

    override fun onStart() {
        super.onStart()
        trackScreenView()
    }

    override fun playAnimation() {
        // The finish is scheduled 500 ms ahead, so nextStep on the next line runs while this
        // activity is still open.
        timer.schedule(500L) { this@AnimationScreen.finish() }
        SdkConfig.router.nextStep()
    }
}
