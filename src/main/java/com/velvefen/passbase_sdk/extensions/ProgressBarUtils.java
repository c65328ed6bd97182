/*
 * Moves a ProgressBar's progress from a start value to a target using an ObjectAnimator on the
 * progress property, either animated or as an immediate jump.
 */
package com.velvefen.passbase_sdk.extensions;

import android.animation.ObjectAnimator;
import android.widget.ProgressBar;

import com.velvefen.passbase_sdk.config.SdkConfig;
import com.velvefen.passbase_sdk.analytics.LogLevel;
import com.velvefen.passbase_sdk.analytics.SessionEventLogger;

public final class ProgressBarUtils {
    // Kotlin default-argument overload: bit 4 of the mask turns animation on
    public static void setNewProgress(ProgressBar progressBar, Integer from, Integer to, boolean animate, int mask, Object unused) {
        if ((mask & 4) != 0) {
            animate = true;
        }

        setNewProgress(progressBar, from, to, animate);
    }

    public static final void setNewProgress(ProgressBar progressBar, Integer from, Integer to, boolean animate) {
        // A null start value is logged as a warning and the bar is left untouched.
        if (from == null) {
            SdkConfig.getGraph().getLogManager().sendMessage("ProgressBar.setNewProgress from: " + from,
                    LogLevel.WARNING, null, true, null);
        } else {
            // A missing target means a step of ten; for example, from 30 with to null animates to
            // 40.
            int targetProgress = to != null ? to : from + 10;
            // The bar is set to the start value first so the animation always begins there.
            progressBar.setProgress(from);
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", targetProgress);
            // With animate set, the change waits 1000 ms and then runs for 600 ms; otherwise both
            // the delay and the duration are zero, so the bar jumps to the target as soon as the
            // animator starts.
            int millis = animate ? 600 : 0;
            animator.setDuration((long) millis);
            animator.setRepeatCount(0);
            millis = animate ? 1000 : 0;
            animator.setStartDelay((long) millis);
            animator.start();
        }
    }
}
