/*
 * A horizontal button view that inflates its layout, paints its colors and logo, and stays hidden
 * until it is marked ready. The colors, the logo flag and three callbacks live in the companion
 * object, so every instance shares them. Each new button's initView replaces the callbacks with
 * lambdas bound to its own view. Invoking colorChangeListener, logoVisibilityListener or
 * readyCallback therefore restyles, shows or hides the logo of, or fades in only the most recently
 * initialized button. The controller and logger are fetched lazily from SdkConfig.graph, which the
 * init provider must have set.
 */
package com.velvefen.passbase_sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.flow.FlowPresenter
import com.velvefen.passbase_sdk.flow.ViewController

class PassbaseButton(context: Context) : LinearLayout(context) {

    /**
     * Assigned in initView during init. Because inflate is called with attachToRoot true, it
     * returns the root passed in, so this is the button itself.
     */
    private lateinit var view: View
    /**
     * First read happens inside initView when a flag is cached, so the graph must exist before any
     * button is built.
     */
    private val customizer: ViewController by lazy(CustomizerProvider)
    private val logManager: SessionEventLogger by lazy(LogManagerProvider)

    /**
     * Re-measures at the current width and height with EXACTLY specs, then lays out in the same
     * bounds. requestLayout posts this to run on the next message-loop turn.
     */
    private val layoutRunnable = Runnable {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    init {
        initView(context, null)
    }

    /**
     * Alpha 0 keeps the button's space in the layout but shows nothing, and disabling stops it
     * taking taps.
     */
    private fun disableView() {
        view.isEnabled = false
        view.alpha = 0f
    }

    private fun enableView() {
        view.isEnabled = true
        // Fades from the current alpha to fully opaque over 200 ms.
        view.animate().setDuration(200).alpha(1f).start()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        logManager.logLine("PBButton onTouchEvent tag:${event?.action}")
        // Disable the button shortly after a tap and re-enable it three seconds later.
        if (event?.action == MotionEvent.ACTION_UP) {
            // The 10 ms delay lets super.onTouchEvent below handle this up event before the button
            // stops taking touches. Every up event schedules its own pair of posts.
            Handler().postDelayed({
                view.isEnabled = false
            }, 10)
            Handler().postDelayed({
                view.isEnabled = true
            }, 3000)
        }

        return super.onTouchEvent(event)
    }

    /**
     * Every layout request also posts layoutRunnable, so a forced measure and layout at the
     * current bounds follows each request.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun requestLayout() {
        super.requestLayout()
        post(layoutRunnable)
    }

    /**
     * Stores the color in the shared companion field, so buttons created later start with it, then
     * paints the card. Any failure is logged as an error instead of thrown.
     */
    override fun setBackgroundColor(color: Int) {
        try {
            colorBg = color
            val backgroundCardView: CardView = view.findViewById(R.id.passbase_button_background)
            backgroundCardView.setCardBackgroundColor(color)
        } catch (e: Exception) {
            logManager.sendMessage("PassbaseButton method setBackgroundColor ${e.message}",
                    LogLevel.ERROR)
        }
    }

    /**
     * Same pattern as setBackgroundColor, applied to the label text.
     */
    fun setTextColor(color: Int) {
        try {
            colorTxt = color
            val textCardView = view.findViewById<TextView>(R.id.passbase_button_text)
            textCardView.setTextColor(color)
        } catch (e: Exception) {
            logManager.sendMessage("PassbaseButton method setTextColor ${e.message}",
                    LogLevel.ERROR)
        }
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.passbase_button_passbase, this, true)

        // With a null attribute set and zero style arguments, only the theme can supply the
        // PassbaseButton attributes.
        val attributes = context.theme.obtainStyledAttributes(attributeSet, R.styleable.PassbaseButton, 0, 0)

        try {
            // As an Int, rgb(255, 255, 255) is -1, so with the default white background the styled
            // attribute, or white, is used. Any other stored color wins.
            val backgroundColorList: ColorStateList = if (colorBg != -1) {
                ColorStateList.valueOf(colorBg)
            } else {
                attributes.getColorStateList(R.styleable.PassbaseButton_backgroundColor)
                    ?: ColorStateList.valueOf(Color.WHITE)
            }

            // The default text color rgb(21, 44, 78) is not -1, so the stored color is normally
            // used here. The attribute is read only when colorTxt is white.
            val textColorList: ColorStateList = if (colorTxt != -1) {
                ColorStateList.valueOf(colorTxt)
            } else {
                attributes.getColorStateList(R.styleable.PassbaseButton_textColor)
                    ?: ColorStateList.valueOf(Color.rgb(21, 44, 78))
            }

            val backgroundCardView: CardView = view.findViewById(R.id.passbase_button_background)
            backgroundCardView.setCardBackgroundColor(backgroundColorList)

            val textCardView: TextView = view.findViewById(R.id.passbase_button_text)
            textCardView.setTextColor(textColorList)
        } finally {
            // The TypedArray is recycled even if a lookup throws.
            attributes.recycle()
        }

        // Saves both colors for later buttons, then paints the card, label, logo and logo text of
        // this button's view.
        colorChangeListener = { bgColor, textColor ->
            colorBg = bgColor
            colorTxt = textColor

            val parentCardView: CardView = view.findViewById(R.id.passbase_button_background)
            val textCardView: TextView = view.findViewById(R.id.passbase_button_text)
            val logoView: ImageView = view.findViewById(R.id.passbase_button_logo_img)
            val logoTextView: TextView = view.findViewById(R.id.passbase_button_logo_txt)

            when (bgColor) {
                // Matches only exact opaque white (-1). A white background gets elevation 4, a
                // fixed dark label, an untinted logo and black logo text.
                Color.WHITE -> {
                    try {
                        parentCardView.setCardBackgroundColor(ColorStateList.valueOf(Color.WHITE))
                        parentCardView.cardElevation = 4f
                        textCardView.setTextColor(Color.rgb(21, 44, 78))

                        logoView.imageTintList = null

                        logoTextView.setTextColor(Color.BLACK)
                        logManager.logLine("PBButton onChangeColor bg:WHITE, textColor${Color.rgb(21, 44, 78)}, logoTextColor:BLACK")
                    } catch (e: Exception) {
                        logManager.sendMessage("PassbaseButton method onChangeColor ${e.message}",
                                LogLevel.ERROR)
                    }
                }

                else -> {
                    try {
                        // Any other background gets a flat card, and the label, logo tint and logo
                        // text all take colorTxt.
                        parentCardView.setCardBackgroundColor(ColorStateList.valueOf(colorBg))
                        parentCardView.cardElevation = 0f
                        textCardView.setTextColor(colorTxt)

                        logoView.imageTintList = ColorStateList.valueOf(colorTxt)

                        logoTextView.setTextColor(colorTxt)
                        logManager.logLine("PBButton onChangeColor bg:$colorBg, textColor:$colorTxt, logoTextColor:$colorTxt")
                    } catch (e: Exception) {
                        logManager.sendMessage("PassbaseButton method onChangeColor ${e.message}",
                                LogLevel.ERROR)
                    }
                }
            }
        }

        // Stores the flag for later buttons, toggles the logo container, then re-measures it at
        // its last measured size and lays it out in its current bounds.
        logoVisibilityListener = { showLogoStatus ->
            showLogo = showLogoStatus
            val logoContainerView = view.findViewById<LinearLayout>(R.id.passbase_button_logo_container)
            logoContainerView.visibility = if (showLogo) View.VISIBLE else View.GONE
            logoContainerView.measure(MeasureSpec.makeMeasureSpec(logoContainerView.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(logoContainerView.measuredHeight, MeasureSpec.EXACTLY))
            logoContainerView.layout(logoContainerView.left, logoContainerView.top, logoContainerView.right, logoContainerView.bottom)
        }

        // Fades this button in. It starts hidden whenever no flag is cached.
        readyCallback = {
            enableView()
        }

        // Applies the stored colors and logo flag at once, so a new button matches any earlier
        // restyling.
        colorChangeListener.invoke(colorBg, colorTxt)
        logoVisibilityListener.invoke(showLogo)

        // Without a cached flag the button stays hidden until the ready callback enables it.
        if (FlowPresenter.cachedFlag != null) {
            // With a cached flag the customization is applied and the button made ready at once.
            customizer.applyCustomization()
        } else {
            disableView()
        }
    }

    companion object {
        /**
         * Opaque white, equal to Color.WHITE and to -1 as an Int.
         */
        internal var defaultBackgroundColor = Color.rgb(255, 255, 255)
        internal var defaultTextColor = Color.rgb(21, 44, 78)
        /**
         * Shared by all instances; written by the color setters and by colorChangeListener.
         */
        private var colorBg = defaultBackgroundColor
        private var colorTxt = defaultTextColor
        internal var showLogo: Boolean = false
        /**
         * No-ops until the first button runs initView.
         */
        internal var colorChangeListener: (Int, Int) -> Unit = { _, _ -> }
        internal var logoVisibilityListener: (Boolean) -> Unit = {}
        internal var readyCallback: () -> Unit = {}
    }
}
