package com.velvefen.passbase_sdk.extensions

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import com.velvefen.passbase_sdk.config.SdkConfig

/**
 * Runs the action on a click, then ignores clicks until the delay has passed.
 */
fun View.onClick(delay: Long = 1000L, action: () -> Unit) {
    // Each call keeps its own flag, so a second onClick on the same view replaces the listener and
    // starts unblocked.
    var clickable = true
    setOnClickListener {
        if (!clickable) return@setOnClickListener
        clickable = false
        // The re-enable is posted before the action runs, so the delay counts from the click even
        // if the action throws.
        Handler(Looper.getMainLooper()).postDelayed({ clickable = true }, delay)
        action()
    }
}

/**
 * Fades the view in (show) or out over durationMs (null: at once) after delayMs; a faded-out view ends INVISIBLE.
 */
fun View.animateVisibility(show: Boolean, durationMs: Long? = 300L, delayMs: Long? = 0L) {
    // Cancelling first drops an earlier fade-out's end action, which would otherwise hide a view
    // that is now being shown.
    animate().cancel()
    if (show) {
        // Alpha is reset only for a view that was hidden, so showing an already visible view does
        // not flash it out and back in.
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(if (show) 1f else 0f).setDuration(durationMs ?: 0L).setStartDelay(delayMs ?: 0L)
        .withEndAction { if (!show) visibility = View.INVISIBLE }.start()
}

fun ProgressBar.setNewProgress(from: Int?, to: Int?, animate: Boolean = true) =
    ProgressBarUtils.setNewProgress(this, from, to, animate)

fun trackScreen(screen: String) = SdkConfig.getGraph().getLogManager().logEvent(screen)

/**
 * Touching this view outside a text field hides the keyboard.
 */
fun View.setupWithActivity(activity: Activity) {
    if (this !is EditText) {
        setOnTouchListener { _, _ ->
            activity.currentFocus?.let { if (it is EditText) ClickUtils.hideKeyboard(it, activity) }
            // Returning false lets the view still handle the touch as usual.
            false
        }
    }
}

object ClickUtils {
    fun getChildren(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }

    fun hideKeyboard(editText: EditText, activity: Activity) {
        editText.clearFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
