/*
 * A custom button that inflates its own card, label and progress spinner. It takes its text and
 * colours from XML attributes, or from the SDK theme and API customization when they are absent.
 * After the first layout it measures its width in dp. startLoading and stopLoading animate the
 * card between that width and a 48 dp circle while swapping the label for the spinner. Clicks pass
 * through setClickAction, which debounces them and drops them while loading.
 */
package com.velvefen.passbase_sdk.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.velvefen.passbase_sdk.ColorRes
import com.velvefen.passbase_sdk.LayoutRes
import com.velvefen.passbase_sdk.StringResources
import com.velvefen.passbase_sdk.StyleableIds
import com.velvefen.passbase_sdk.ViewIds
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.animateVisibility
import com.velvefen.passbase_sdk.model.TextStyle
import com.velvefen.passbase_sdk.model.Theme
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.util.vibration.VibrationController
import kotlin.math.roundToInt

internal class ActionButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val view: View

    /**
     * Despite its name, this holds a width in dp. It is computed after layout and used by
     * animateLoading as the expanded width; 120 applies only until that post runs.
     */
    private var buttonHeight = 120
    /**
     * Debounce flag for setClickAction, cleared on each accepted click and restored after the
     * delay.
     */
    private var clickable = true
    private var backgroundColor: ColorStateList?
    private var disabledBackgroundColor: ColorStateList?
    private var textColor = Color.WHITE
    /**
     * While true, clicks still arm the debounce but never run the action.
     */
    private var isLoading = false
    private val logManager: SessionEventLogger by lazy { SdkConfig.graph.getLogManager() }
    private val hapticManager: VibrationController by lazy { SdkConfig.graph.getVibrationController() }

    init {
        view = inflate(context, LayoutRes.action_button_passbase, this)
        backgroundColor = ContextCompat.getColorStateList(context, ColorRes.action_btn_back)
        disabledBackgroundColor = ContextCompat.getColorStateList(context, ColorRes.action_btn_back_disable)
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.ActionButton)
        // A present text attribute is resolved through its resource id, so a literal string there
        // would look up -1; without the attribute the label defaults to the continue string.
        setText(if (attributes.getString(StyleableIds.ActionButton_text) != null) {
            context.getString(attributes.getResourceId(StyleableIds.ActionButton_text, -1))
        } else {
            context.getString(StringResources.continueButton)
        })
        val loading = attributes.getBoolean(StyleableIds.ActionButton_loading, false)
        val textView = view.findViewById<TextView>(ViewIds.passbase_action_btn_text)
        // Posted so the label has been measured. For example, with density 2, a 200 px text width
        // and 32 px padding on each side give (200+64)/2 = 132 dp. This is raised to minimumWidth
        // plus padding if smaller, then the initial loading state is applied without animation.
        textView.post {
            buttonHeight = pxToDp(textView.measuredWidth + textView.paddingStart + textView.paddingEnd)
            if (buttonHeight < pxToDp(minimumWidth + textView.paddingStart + textView.paddingEnd)) {
                buttonHeight = pxToDp(minimumWidth + textView.paddingStart + textView.paddingEnd)
            }
            if (loading) {
                startLoading(false)
            } else {
                stopLoading(false)
            }
        }
        val backColor = attributes.getColorStateList(StyleableIds.ActionButton_color)?.defaultColor
        val textColor = attributes.getColorStateList(StyleableIds.ActionButton_colorText)?.defaultColor
        attributes.recycle()

        val defaultBackColor = ContextCompat.getColor(context, ColorRes.action_btn_back)
        val defaultProgressColor = if (SdkConfig.theme == Theme.WHITE) Color.WHITE else Color.BLACK
        // Under the WHITE theme the API button colour wins over the resource colour; any other
        // theme uses white with black text and progress.
        val fallbackBackColor = if (SdkConfig.theme == Theme.WHITE) {
            SdkConfig.apiCustomization.buttonColor ?: defaultBackColor
        } else {
            Color.WHITE
        }
        setColor(
            backColor ?: fallbackBackColor,
            textColor ?: if (SdkConfig.theme == Theme.WHITE) Color.WHITE else Color.BLACK,
            defaultProgressColor
        )
        setTypeface(SdkConfig.apiCustomization.getTypeface(TextStyle.BUTTON))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Skipped in the layout editor, where the lazy graph lookup is not made.
        if (!isInEditMode) logManager.logEvent("ActionButton onTouchEvent tag:${event?.action}")

        // Feedback is given on release: a double pulse if the inflated view is disabled, a single
        // pulse otherwise.
        if (event?.action == MotionEvent.ACTION_UP) {
            if (!view.isEnabled) {
                hapticManager.doubleVibrate()
            } else {
                hapticManager.vibrate()
            }
        }
        return super.onTouchEvent(event)
    }

    private fun setTypeface(typeface: Typeface?) {
        view.findViewById<TextView>(ViewIds.passbase_action_btn_text).setTypeface(typeface, Typeface.BOLD)
    }

    fun setEnable(enable: Boolean) {
        logManager.logEvent("ActionButton setEnable $enable")
        // This enabled flag is what onTouchEvent checks to choose the vibration pattern.
        view.isEnabled = enable
        val cardView = view.findViewById<CardView>(ViewIds.passbase_action_btn_parent)
        cardView.setCardBackgroundColor(if (enable) backgroundColor else disabledBackgroundColor)
    }

    private fun pxToDp(px: Int): Int {
        val displayMetrics = resources.displayMetrics
        // Truncates: 263 px at density 2 gives 131 dp.
        return (px / displayMetrics.density).toInt()
    }

    fun stopLoading(animate: Boolean = true) {
        isLoading = false
        animateLoading(false, animate)
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    private fun setText(newText: String) {
        val textView = view.findViewById<TextView>(ViewIds.passbase_action_btn_text)
        textView.text = newText
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }

    fun setText(res: Int) {
        setText(context.getString(res))
    }

    /**
     * Shifts hue down 10 degrees, lowers saturation by 0.44 and raises value by 0.2 to derive the
     * disabled card colour from the enabled one.
     */
    private fun darkenColor(color: Int): Int {
        var hsv = FloatArray(3)
        for (il in hsv.indices) {
            hsv[il] = 0f
        }
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv)
        hsv[0] -= 10f
        hsv[1] -= 0.44f
        hsv[2] += 0.20f
        return Color.HSVToColor(hsv)
    }

    fun startLoading(animated: Boolean = true) {
        isLoading = true
        animateLoading(true, animated)
    }

    /**
     * Loading shrinks the card from buttonHeight to 48 dp and rounds corners from 8 to 28 dp;
     * stopping reverses both. Non-animated calls run the same animators with zero duration.
     */
    private fun animateLoading(loadingState: Boolean, animated: Boolean) {
        view.post { view.height }
        val duration: Long = if (animated) 300 else 0
        var startHeight = 48
        var endHeight = buttonHeight
        var cornerDimensFirst = 28
        var cornerDimensSecond = 8
        if (loadingState) {
            startHeight = buttonHeight
            endHeight = 48
            cornerDimensFirst = 8
            cornerDimensSecond = 28
        }
        val cardView = view.findViewById<CardView>(ViewIds.passbase_action_btn_parent)
        // The radius is set to its start value first, so the animator always begins from a known
        // corner.
        cardView.radius = dpToPx(cornerDimensFirst).toFloat()
        val cornerAnim = ObjectAnimator.ofFloat(cardView, "radius", dpToPx(cornerDimensSecond).toFloat())
        cornerAnim.duration = duration
        cornerAnim.repeatCount = 0
        cornerAnim.start()
        val params: ViewGroup.LayoutParams = cardView.layoutParams
        val anim = ValueAnimator.ofInt(startHeight, endHeight)
        anim.duration = duration
        anim.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // The animated value is applied to the width, not the height, and converted from dp to
            // px on every frame.
            params.width = dpToPx(value)
            cardView.layoutParams = params
        }
        anim.start()
        view.findViewById<View>(ViewIds.passbase_action_btn_text)
            .animateVisibility(!loadingState,
                if (!loadingState && animated) 500L else null)
        view.findViewById<View>(ViewIds.passbase_action_btn_progress).visibility =
            if (loadingState) VISIBLE else GONE
    }

    /**
     * For example, with a delay of 1000, a second tap within one second is ignored even if the
     * first was dropped because of loading.
     */
    fun setClickAction(delay: Long = 1000, action: () -> Unit) {
        view.setOnClickListener {
            if (!clickable) {
                return@setOnClickListener
            }
            clickable = false
            Handler().postDelayed({ clickable = true }, delay)
            if (!isLoading()) {
                action()
            }
        }
    }

    private fun setColor(
        color: Int,
        textColor: Int?,
        progressColor: Int?,
    ) {
        if (!isInEditMode) logManager.logEvent("ActionButton setColor bg:$color, text:$textColor, progressColor:$progressColor")
        backgroundColor = ColorStateList.valueOf(color)
        disabledBackgroundColor = ColorStateList.valueOf(darkenColor(color))
        if (!isInEditMode) logManager.logEvent("ActionButton setColor disableColor:$disabledBackgroundColor")
        val cardView = view.findViewById<CardView>(ViewIds.passbase_action_btn_parent)
        // The colour is chosen from the card's own enabled state, not from the inflated root that
        // setEnable changes.
        cardView.setCardBackgroundColor(if (cardView.isEnabled) backgroundColor else disabledBackgroundColor)
        // A null text colour keeps the previous one, white by default, and a null progress colour
        // leaves the spinner tint unchanged.
        if (textColor != null) {
            this.textColor = textColor
        }
        val textView = view.findViewById<TextView>(ViewIds.passbase_action_btn_text)
        textView.setTextColor(this.textColor)
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        val progressBar = view.findViewById<ProgressBar>(ViewIds.passbase_action_btn_progress)
        if (progressColor != null) {
            progressBar.indeterminateTintList = ColorStateList.valueOf(progressColor)
        }
    }

    @Suppress("SameParameterValue")
    private fun dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel: 48 dp at density 2.625 gives 126 px.
        return (dp * resources.displayMetrics.density).roundToInt()
    }
}
